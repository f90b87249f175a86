/*
 * Shows the user's pension data in two tabs, a seven-day chart and a detail list, by swapping two
 * fragments into one container. onCreate requests the chart data with the cached token through a
 * MyYLJLoadCallback, or shows a toast and finishes when no user id is cached. loadChartData fills
 * the public chart fields (day labels, y values and y range), which code outside the class can
 * read. The static showBBFragment reaches the private tab switch from outside.
 */
package com.peldetra.page;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.peldetra.entity.BBYLJ;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.UserMyYLJBBFragment;
import com.peldetra.page.fragment.UserMyYLJListInfoFragment;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;

import java.util.List;

import unnamed.MyYLJLoadCallback;

public class UserMyYLJActivity extends FragmentActivity implements OnClickListener{
	ImageView backView;
	LinearLayout bbTab;
	LinearLayout listInfoTab;
	public TextView bbTabText;
	TextView bbTabIndicator;
	TextView listInfoTabText;
	ImageView bbTabIcon;
	ImageView listInfoTabIcon;
	TextView bbTabBackground;
	TextView listInfoTabBackground;
	public LinearLayout fragmentContainer;
	
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	UserMyYLJBBFragment bbFragment;
	UserMyYLJListInfoFragment listInfoFragment;
	
	//图表相关属性
	public String bottomTitle = "积分宝";
	/**
	 * One slot per day. x_values is fixed at 1 to 7, and the x range 0 to 8 leaves one unit of
	 * margin at each end.
	 */
	public String[] x_Show = new String[7];// 日期
	public double[] x_values = {1, 2, 3, 4, 5, 6, 7};	//x坐标轴
	public double[] y_values = new double[7];//y坐标轴
	public String title = "积分宝";
	public String x_title = "7天养老金日期";
	public String y_title = "日养老金值(元)";
	public double x_min = 0;
	public double x_max = 8;
	public double y_min = 0;
	/**
	 * Both bounds start at 0, so the y range always includes zero; loadChartData only widens it.
	 */
	public double y_max = 0;
	
	double pensionTotal = 0;
	/**
	 * 0 means the chart tab and 1 the list tab; tapping the tab already shown is ignored.
	 */
	int selectedTab = 0;
	public DialogManager dialogManager = DialogManager.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_my_ylj);
		backView = (ImageView) findViewById(R.id.image_back);
		bbTab = (LinearLayout) findViewById(R.id.linear_bb);
		listInfoTab = (LinearLayout) findViewById(R.id.linear_list_info);
		bbTabText = (TextView) findViewById(R.id.text_bb);
		fragmentContainer = (LinearLayout) findViewById(R.id.list_container);
		bbTabBackground = (TextView) findViewById(R.id.text_bg_bb);
		listInfoTabBackground = (TextView) findViewById(R.id.text_bg_list_info);
		bbTabIndicator = (TextView) findViewById(R.id.text_indicator_bb);
		listInfoTabText = (TextView) findViewById(R.id.text_list_info);
		bbTabIcon = (ImageView) findViewById(R.id.image_icon_bb);
		listInfoTabIcon = (ImageView) findViewById(R.id.image_icon_list_info);
		
		backView.setOnClickListener(this);
		bbTab.setOnClickListener(this);
		listInfoTab.setOnClickListener(this);
		
		fragmentManager = getSupportFragmentManager();
		// 加载2个子Fragment
		bbFragment = new UserMyYLJBBFragment();
		listInfoFragment = new UserMyYLJListInfoFragment();
		dialogManager.showLoadingDialog(this);
		//网络调取用户养老金走势图数据
		if (null != CacheUtil.userInfo && null != CacheUtil.userInfo.getmId() && 0 != CacheUtil.userInfo.getmId().length()){
			CacheUtil.userInfo.getmId();
			MyYLJLoadCallback myYLJLoadCallback = new MyYLJLoadCallback(this);
			UserManager.netGetPensionChart(CacheUtil.userInfo.getToken(), myYLJLoadCallback);
		}else{
			ToastUtils.show(this, "请先登录");
			finish();
		}   
	
	}
	@Override
	public void onClick(View v) {
		if (backView == v){
			finish();
		}else if (bbTab == v && selectedTab != 0){
			showBBFragment();
		}else if (listInfoTab == v && selectedTab != 1){
			selectedTab = 1;
			// The selected tab is marked by swapping the two background colours.
			bbTabBackground.setBackgroundColor(getResources().getColor(R.color.common_module_bg));
			listInfoTabBackground.setBackgroundColor(getResources().getColor(R.color.common_app_text_1_color));
			
			// 在Activity中插入Fragment
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.list_container, listInfoFragment);
			fragmentTransaction.commit();
		}
	}
	public static void showBBFragment(UserMyYLJActivity activity) {
		activity.showBBFragment();
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showBBFragment() {
		selectedTab = 0;
		bbTabBackground.setBackgroundColor(getResources().getColor(R.color.common_app_text_1_color));
		listInfoTabBackground.setBackgroundColor(getResources().getColor(R.color.common_module_bg));
		
		// 在Activity中插入Fragment
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.list_container, bbFragment);
		fragmentTransaction.commit();
	}
	/**
     * 根据积分宝数据列表表加载图表数据
     */
    public static void loadChartData(UserMyYLJActivity activity,List bbList){
    	// Reads exactly the first seven entries, so bbList must hold at least seven or get throws
    	// IndexOutOfBoundsException.
    	for (int i=0;i<7;i++){
    		BBYLJ bbylj = (BBYLJ) bbList.get(i);
    		double yval = 0;
    		// A null value, an empty value or the literal text "null" counts as 0. Any other
    		// non-numeric text makes parseDouble throw NumberFormatException.
    		if (bbylj.getValue() != null && bbylj.getValue().length()>0 && !bbylj.getValue().equals("null")){
    			yval = Double.parseDouble(bbylj.getValue());
    		}
    		if (activity.y_min > yval){
    			activity.y_min = yval;
    		}
    		if (activity.y_max < yval){
    			activity.y_max = yval;
    		}
    		activity.y_values[i] = yval;
    		activity.x_Show[i] = bbylj.getDate();
    	}
    	// Pads the range by 1 on both sides. For example, values from 2.5 to 3.1 keep y_min at 0
    	// and y_max at 3.1, which end up as -1 and 4.1.
    	activity.y_min = activity.y_min - 1;
    	activity.y_max = activity.y_max + 1;
    }
}
