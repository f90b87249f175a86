/*
 * Lists the user's delivery addresses and opens AddressModifyActivity to add or edit one. onCreate
 * wires the header bar, the add button and an Adapter over addressList. loadAddressData then shows
 * a loading dialog and asks AddressManager for the list with the cached user token, and
 * AddressListCallBack handles the reply. Both the add button and a row tap start the edit screen
 * with request code 1, and a RESULT_OK reply to that code reloads the list. Static getters give
 * the callback and item-view classes access to the adapter, dialog and edit toggle.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.AddressInfo;
import com.peldetra.manager.AddressManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;

import unnamed.AddressListCallBack;
import unnamed.AddressListItemView;
import unnamed.EditToggleClickListener;
import unnamed.FinishClickListener;

public class AddressListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private HeaderBarView headerBar = null;
    private TextView rightTextView = null;
    private ImageView backImage = null;
    private TextView addButton = null;

    private ListView listView = null;
    private Adapter adapter = null;

    /**
     * Shared singleton dialog. It is shown before each load, and its public and static access lets
     * other classes reach it.
     */
    public DialogManager dialogManager = null;//加载框

    //地址列表
    public ArrayList<AddressInfo> addressList = new ArrayList<>();

    /**
     * Builds each row's view. It is created during field initialisation and holds this activity.
     */
    Adapter.IHandlerView adapterHandler = new AddressListItemView(this);

    public static TextView getRightTextView(AddressListActivity activity) {
        return activity.rightTextView;
    }

    public static Adapter getAdapter(AddressListActivity activity) {
        return activity.adapter;
    }

    public static DialogManager getDialogManager(AddressListActivity activity) {
        return activity.dialogManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        // 单例模式加载视图
        dialogManager = DialogManager.getInstance();

        // 标题栏监听
        headerBar = (HeaderBarView) $(R.id.headerBarView);
        headerBar.setTitle("管理收货地址");
        rightTextView = headerBar.getRightTextView();
        // The string tag "false" starts the edit toggle in its off state, next to the label 编辑;
        // EditToggleClickListener is attached to the same view.
        rightTextView.setTag("false");
        rightTextView.setText("编辑");
        rightTextView.setOnClickListener(new EditToggleClickListener(this));
        backImage = (ImageView) $(R.id.backImage);
        backImage.setOnClickListener(new FinishClickListener(this));

        addButton = (TextView) $(R.id.addButton);
        addButton.setOnClickListener(this);

        adapter = new Adapter<AddressInfo>(this, addressList, R.layout.activity_address_list_item,
                adapterHandler);

        listView = (ListView) $(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        loadAddressData();
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last click, tracked app-wide in
        // SystemApplication.mLastClickTime, are dropped. For example, a tap at 1300 ms after one
        // at 1000 ms is ignored, so a double tap opens only one screen.
        if ((SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime) < 500) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, AddressModifyActivity.class);
        // No extras are sent, so the edit screen opens in create mode with an empty form.
        startActivityForResult(intent, 1);
    }

    /**
     * 加载地址列表数据
     */
    public void loadAddressData() {
        // The dialog is shown before the request; CacheUtil.userInfo must already be set, since
        // its token is read without a check.
        dialogManager.showLoadingDialog(this);
        //获取所有收货地址
        (new AddressManager()).getDeliveryAddressList(CacheUtil.userInfo.getToken(), "1", "10000", new AddressListCallBack(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime) < 500) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        // A null entry opens nothing, though the click still counts toward the 500 ms guard.
        AddressInfo info = addressList.get(position);
        if (info != null) {
            Intent intent = new Intent(this, AddressModifyActivity.class);
            intent.putExtra("type", "update");
            // AddressModifyActivity reads the key AddresInfo and the type update to prefill the
            // form and switch its title.
            intent.putExtra("AddresInfo", info);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply acts. It reloads the list for request 1, and it hides the
        // keyboard for any request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadAddressData();
            }
            //隐藏键盘
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE));
            // Nothing has focus in touch mode once the form is gone.
            if (this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
