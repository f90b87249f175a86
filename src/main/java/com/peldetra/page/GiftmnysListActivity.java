/*
 * Shows a list of gift-money coupons and hands a tapped coupon back to the screen that started it.
 * onResume and the static refreshGiftMoneys reload the list the same way. Each detaches the list's
 * refresh and load-more listeners and creates a callback object with the activity. It then
 * replaces giftMoneyList with two fixed GiftMoney entries, notifies the adapter, hides the loading
 * dialog and reattaches only the refresh listener. refreshMode tells refreshGiftMoneys which list
 * indicator to end before it is reset to 0. A row tap, gated by a 500 ms debounce shared through
 * SystemApplication, returns that coupon as the result and finishes.
 */
package com.peldetra.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.GiftMoney;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.OSRefreshListView.OnLoadMoreListener;
import com.peldetra.view.OSRefreshListView.OnRefreshListener;

import java.util.ArrayList;

import unnamed.GiftmnysItemView;
import unnamed.GiftmnysRefreshCallback;
import unnamed.GiftmnysLoadCallback;
import unnamed.GiftmnysRefreshListener;
import unnamed.GiftmnysLoadMoreListener;

/**
 * @desc: 优惠券
 */
public class GiftmnysListActivity extends BaseActivity implements OnClickListener,OnItemClickListener {
    public OSRefreshListView listView;
    public Adapter adapter;
    public ArrayList<GiftMoney> giftMoneyList;
    public DialogManager dialogManager = DialogManager.getInstance();
    public int  retryCount =  0;
    /**
     * Read by refreshGiftMoneys: 1 ends the pull-to-refresh indicator, 2 ends the load-more
     * indicator, and any other value ends neither.
     */
    public int  refreshMode = 0;
    HeaderBarView headerBar;
     ImageView backButton;
    
    boolean canClick;
    /**
     * Filled in onCreate from the intent extra "dealMny", defaulting to 0 when the extra is
     * absent.
     */
    double dealMoney;

    /**
     * 填充示例优惠券, 结束刷新状态并恢复下拉刷新监听
     */
    public static void refreshGiftMoneys(GiftmnysListActivity activity) {
        activity.dialogManager.showLoadingDialog(activity);
        // Both listeners are removed while the list is rebuilt, but only the refresh listener is
        // restored at the end, so load-more stays detached after this call.
        activity.listView.removeOnLoadMoreListener();
        activity.listView.removeOnRefreshListener();
        new GiftmnysLoadCallback(activity);
        // Clearing first keeps the list at exactly two entries however many times it is refreshed,
        // instead of letting them pile up.
        activity.giftMoneyList.clear();
        GiftMoney g = new GiftMoney();
        g.setGiftmny_id("11");
        g.setGiftmny_lmt_mny("30.00");
        g.setGiftmny_lmt_time("2016.02.12");
        g.setGiftmny_mny("30");
        g.setGiftmny_lmt_user("0102");
        g.setGiftmny_name("大转盘红包");
        GiftMoney g1 = new GiftMoney();
        g1.setGiftmny_id("12");
        g1.setGiftmny_lmt_mny("50.00");
        g1.setGiftmny_lmt_time("2016.02.12");
        g1.setGiftmny_mny("30");
        g1.setGiftmny_lmt_user("0102");
        g1.setGiftmny_name("大转盘红包");

        activity.giftMoneyList.add(g);
        activity.giftMoneyList.add(g1);

        // The adapter was built over this same list instance in onCreate, so a notify is enough
        // for the new entries to be drawn.
        activity.adapter.notifyDataSetChanged();
        // For example, refreshMode 2 calls onLoadMoreComplete, while refreshMode 0 leaves both
        // indicators untouched.
        switch (activity.refreshMode) {
            case 1:
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.listView.onLoadMoreComplete();
                break;

            default:
                break;
        }
        // Resetting to 0 means a later reload with no gesture in progress ends no indicator.
        activity.refreshMode = 0;
        activity.dialogManager.dismissLoadingDialog();
        activity.listView.setOnRefreshListener(activity.refreshListener);
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to false and 0.
        canClick = getIntent().getBooleanExtra("canClick", false);
        dealMoney = getIntent().getDoubleExtra("dealMny", 0);
        setContentView(R.layout.activity_user_giftmnys);
       headerBar = $(R.id.layout_headerBar);
       headerBar.setTitle("优惠券");
       listView = $(R.id.listView);
       listView.setOnItemClickListener(this);

        
        /**
         * 下拉listView
         */
        giftMoneyList = new ArrayList<GiftMoney>();
        // handlerView is an instance field initializer, so it is already set here because field
        // initializers run at construction, before onCreate.
        adapter = new Adapter<GiftMoney>(this, giftMoneyList, R.layout.lv_item_giftmnys, handlerView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        
        // Runs on every return to the foreground, so the list is rebuilt each time. Unlike
        // refreshGiftMoneys, it ignores refreshMode and creates a GiftmnysRefreshCallback instead
        // of a GiftmnysLoadCallback.
        dialogManager.showLoadingDialog(this);
        listView.removeOnLoadMoreListener();
        listView.removeOnRefreshListener();
        new GiftmnysRefreshCallback(this);
        giftMoneyList.clear();
        GiftMoney g = new GiftMoney();
        g.setGiftmny_id("11");
        g.setGiftmny_lmt_mny("30.00");
        g.setGiftmny_lmt_time("2016.02.12");
        g.setGiftmny_mny("30");
        g.setGiftmny_lmt_user("0102");
        g.setGiftmny_name("大转盘红包");
        GiftMoney g1 = new GiftMoney();
        g1.setGiftmny_id("12");
        g1.setGiftmny_lmt_mny("50.00");
        g1.setGiftmny_lmt_time("2016.02.12");
        g1.setGiftmny_mny("30");
        g1.setGiftmny_lmt_user("0102");
        g1.setGiftmny_name("大转盘红包");
        
        giftMoneyList.add(g);
        giftMoneyList.add(g1);


        adapter.notifyDataSetChanged();
        dialogManager.dismissLoadingDialog();

        /**
         * 下拉刷新
         */
        listView.setOnRefreshListener(refreshListener);
        super.onResume();
    }

    
    
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        long currentTime = SystemClock.elapsedRealtime();
        // mLastClickTime is a static shared with other screens. If the last tap anywhere was at
        // 10,000 ms and this one is at 10,300 ms, the difference is 300 and the tap is dropped.
        if(currentTime - SystemApplication.mLastClickTime < 500){
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        Intent i = new Intent();
        // Row positions are one ahead of list indices, so position 2 returns giftMoneyList.get(1).
        i.putExtra("giftmnyObj", giftMoneyList.get(position - 1));
        // The caller receives RESULT_OK with the chosen coupon under the key "giftmnyObj".
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * View操作
     */
    Adapter.IHandlerView handlerView = new GiftmnysItemView(this);

    
    public OnLoadMoreListener loadMoreListener = new GiftmnysLoadMoreListener(this);
    
    /**
     * This is the listener that both reload paths put back on the list when they finish.
     */
    public OnRefreshListener refreshListener = new GiftmnysRefreshListener(this);
}
