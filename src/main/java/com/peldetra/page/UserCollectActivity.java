/*
 * Shows the logged-in user's favourites in two tabs, products and merchants, by swapping one of
 * two fragments into the list container. onCreate wires the clicks, builds both fragments, shows a
 * loading dialog and requests the favourites with the cached token through a CollectLoadCallback;
 * when no user id is cached it shows a toast and finishes instead. The static showProductList lets
 * code outside the class open the product tab, because the instance method is private. The delete
 * button gathers the selected items from productList and merchantList, then asks for confirmation
 * before the delete listener gets the type marker.
 */
package com.peldetra.page;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.UserCollectMerchantFragment;
import com.peldetra.page.fragment.UserCollectProductFragment;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;

import java.util.ArrayList;

import unnamed.CollectLoadCallback;
import unnamed.CollectDeleteDismissListener;
import unnamed.DeleteCollectConfirmListener;

public class UserCollectActivity extends FragmentActivity implements OnClickListener{
	ImageView backView;
	TextView deleteView;
	LinearLayout productTab;
	TextView productCountText;
	TextView productTabIndicator;
	LinearLayout merchantTab;
	TextView merchantCountText;
	TextView merchantTabIndicator;
	public LinearLayout listContainer;
	
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	public UserCollectProductFragment productFragment;
	public UserCollectMerchantFragment merchantFragment;
	/**
	 * 0 means the product tab and 1 the merchant tab; a tap on the tab already shown is ignored,
	 * so the same fragment is not committed twice.
	 */
	public int currentTab = 0;
	
	public ArrayList<Product> productList = new ArrayList<Product>();
	public ArrayList<Merchant> merchantList = new ArrayList<Merchant>();
	public DialogManager dialogManager = DialogManager.getInstance();
	
	/**
	 * Rebuilt on every delete tap as comma-terminated ids, e.g. selected products 12 and 15 give
	 * "12,15,"; null until the first tap.
	 */
	public StringBuffer selectedIds = null;
	public ArrayList<Product> selectProductList = new ArrayList<Product>();
	public ArrayList<Merchant> selectMerchantList = new ArrayList<Merchant>();

	/**
	 * Static wrapper that reaches the private showProductList from outside the class.
	 */
	public static void showProductList(UserCollectActivity activity) {
		activity.showProductList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_collect);
		backView = (ImageView) findViewById(R.id.image_back);
		deleteView = (TextView) findViewById(R.id.text_delete);
		productTab = (LinearLayout) findViewById(R.id.layout_1);
		productCountText = (TextView) findViewById(R.id.text_count_1);
		productTabIndicator = (TextView) findViewById(R.id.text_indicator_1);
		merchantTab = (LinearLayout) findViewById(R.id.layout_2);
		merchantCountText = (TextView) findViewById(R.id.text_count_2);
		merchantTabIndicator = (TextView) findViewById(R.id.text_indicator_2);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		
		backView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		productTab.setOnClickListener(this);
		merchantTab.setOnClickListener(this);
		
		fragmentManager = getSupportFragmentManager();
		// 加载2个子Fragment
		productFragment = new UserCollectProductFragment();
		merchantFragment = new UserCollectMerchantFragment();
		dialogManager.showLoadingDialog(this);
		// Logged in here means cached user info with a non-empty id, but the request itself sends
		// only the token.
		if (null != CacheUtil.userInfo && null != CacheUtil.userInfo.getmId() && 0 != CacheUtil.userInfo.getmId().length()){
			UserManager.netGetCollectList(CacheUtil.userInfo.getToken(), new CollectLoadCallback(this));
		} else {
			ToastUtils.show(this, "请先登录");
			finish();
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showProductList() {
		currentTab = 0;
		productTabIndicator.setVisibility(View.VISIBLE);
		merchantTabIndicator.setVisibility(View.GONE);
		// 在Activity中插入Fragment
		fragmentTransaction = fragmentManager.beginTransaction();
		// replace removes whichever list fragment is in the container, so only one list is shown
		// at a time.
		fragmentTransaction.replace(R.id.list_container, productFragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		// Holds at most one character: "0" if any product is selected, otherwise "1" if any
		// merchant is. A mixed selection therefore yields "0", because the merchant loop appends
		// only while the buffer is still empty.
		StringBuffer selected_type = new StringBuffer();
		if (backView == v) {
			finish();
		} else if (deleteView == v) {
			int selectCount = 0;
			//清空已选收藏内容
			selectedIds = new StringBuffer();
			selectProductList.clear();
			selectMerchantList.clear();
			
			for(Product product: productList) {
				if(product.isSelect()) {
					selectCount++;
					selectedIds.append(product.getId()+ ",");					
					selectProductList.add(product);
					//选中的类型  0代表商品  
					if (selected_type.length() == 0){
						selected_type.append("0");
					}
				}
			}
			for(Merchant merchant: merchantList) {
				if(merchant.isSelect()) {
					selectCount++;
					selectedIds.append(merchant.getMerchant_id() + ",");
					selectMerchantList.add(merchant);
					//选中的类型  1代表商家  
					if (selected_type.length() == 0){
						selected_type.append("1");
					}
				}
			}
			if(selectCount == 0 || selectedIds.length() == 0) {
				ToastUtils.show(this, "请先选择要删除的收藏项");
			} else {
				final StringBuffer seleCFT = selected_type;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("提示");
		        builder.setMessage("确定要删除选择的收藏项吗?");
		        builder.setNegativeButton("取消", new CollectDeleteDismissListener(this));
		        // Nothing is deleted until the positive button is pressed; both listeners receive
		        // this activity, and the confirm listener also receives the type marker.
		        builder.setPositiveButton("确定", new DeleteCollectConfirmListener(this, seleCFT));
		        builder.create().show();
			}
		} else if (productTab == v && currentTab != 0) {
			showProductList();
		} else if (merchantTab == v && currentTab != 1) {
			currentTab = 1;
			productTabIndicator.setVisibility(View.GONE);
			merchantTabIndicator.setVisibility(View.VISIBLE);
			// 在Activity中插入Fragment
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.list_container, merchantFragment);
			fragmentTransaction.commit();
		}
	}
}
