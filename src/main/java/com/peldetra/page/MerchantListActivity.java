/*
 * Shows a paged list of merchants near the cached device location, filtered by merchant type and
 * area and ordered by a sort option, each picked from its own popup list. The constructor creates
 * the row handlers and listeners, and each is given this activity. onCreate binds the views and
 * builds the adapters over lists held in CacheUtil. onResume does a full setup and the first
 * request only while the static isFinish flag is true. Every request increments pageIndex before
 * sending it, so pageIndex must be 0 before a first-page load. The public static helpers take the
 * activity and read or write its public fields.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.NoScrollListView;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.OSRefreshListView.OnLoadMoreListener;
import com.peldetra.view.OSRefreshListView.OnRefreshListener;

import java.util.ArrayList;

import unnamed.MerchantListRefreshListener;
import unnamed.MerchantTypeItemClickListener;
import unnamed.PopupDismissClickListener;
import unnamed.AreaItemClickListener;
import unnamed.SortPopupDismissTouchListener;
import unnamed.PopupCloseClickListener;
import unnamed.SortingItemClickListener;
import unnamed.MerchantListLoadMoreListener;
import unnamed.MerchantListLoadCallback;
import unnamed.MerchantListRefreshCallback;
import unnamed.MerchantListItemHandler;
import unnamed.MerchantAreaItemHandler;
import unnamed.MerchantAreaHandler;
import unnamed.MerchantSortHandler;
import unnamed.PopupDismissListener;

/**
 * 商家列表
 */
public class MerchantListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * 返回按钮
	 */
	ImageView backButton;
	/**
	 * 标题
	 */
	public TextView titleView;
	
	/**
	 * 位置按钮
	 */
	ImageView locationButton;
	/**
	 * 搜索按钮
	 */
	ImageView searchButton;
	/**
	 * 类型分类
	 */
	public TextView typeText;
	/**
	 * 地区分类
	 */
	public TextView areaText;
	/**
	 * 智能排序
	 */
	public TextView sortText;
	/**
	 * 地址
	 */
	TextView addressText;
	/**
	 * 刷新按钮
	 */
	ImageView refreshButton;
	/**
	 * 列表为空文本
	 */
	TextView emptyText;
	/**
	 * 商家列表
	 */
	public OSRefreshListView merchantList;
	/**
	 * 加载对话框
	 */
	public DialogManager dialogManager;
	/**
	 * 商家列表数据
	 */
	public ArrayList<Merchant> merchants;
	/**
	 * 商家列表适配器
	 */
	public Adapter merchantAdapter;
	/**
	 * 分类类型适配器
	 */
	Adapter typeAdapter;
	/**
	 * 地区分类适配器
	 */
	Adapter areaAdapter;
	/**
	 * 智能排序适配器
	 */
	Adapter sortAdapter;
	/**
	 * 分类类型弹出框
	 */
	public PopupWindowFactory typePopup;
	/**
	 * 地区分类弹出框
	 */
	public PopupWindowFactory areaPopup;
	/**
	 * 智能排序弹出框
	 */
	public PopupWindowFactory sortPopup;
	/**
	 * 当前页数
	 */
	public int pageIndex;
	/**
	 * 刷新模式 0默认 1顶下拉刷新 2底部上拉加载更多
	 */
	public int refreshMode;
	/**
	 * 传入的isNotTab参数 非0时显示返回按钮
	 * */
	int tabFlag = 0;
	/**
	 * 下拉刷新监听
	 */
	public OSRefreshListView.OnRefreshListener refreshListener;
	/**
	 * 上拉加载更多监听
	 */
	public OSRefreshListView.OnLoadMoreListener loadMoreListener;
	/**
	 * 商家列表项显示
	 */
	Adapter.IHandlerView itemHandler;
	/**
	 * 分类类型列表项显示
	 */
	Adapter.IHandlerView typeHandler;
	/**
	 * 地区分类列表项显示
	 */
	Adapter.IHandlerView areaHandler;
	/**
	 * 智能排序列表项显示
	 */
	Adapter.IHandlerView sortHandler;
	/**
	 * 选中的分类地区
	 */
	public MerchantScreenPopData selectedArea;
	/**
	 * 选中的分类类型
	 */
	public MerchantScreenPopData selectedType;
	/**
	 * 从别的界面进入选择的类型
	 */
	MerchantScreenPopData typeExtra;
	/**
	 * 选中的智能排序
	 */
	public MerchantScreenPopData selectedSort;
	/**
	 * Static, so it is shared by every instance of this activity. onCreate sets it to true and
	 * onResume clears it, so the reload in onResume runs once after a create, or again only after
	 * something else sets the flag back to true.
	 */
	public static boolean isFinish = true;
	
	/**
	 * Runs before onCreate, so no view exists yet. The adapters stay null until onCreate builds
	 * them.
	 */
	public MerchantListActivity(){
		dialogManager = DialogManager.getInstance();
		merchants = new ArrayList<Merchant>();
		merchantAdapter = null;
		typeAdapter = null;
		areaAdapter = null;
		sortAdapter = null;
		typePopup = new PopupWindowFactory();
		areaPopup = new PopupWindowFactory();
		sortPopup = new PopupWindowFactory();
		// Requests increment pageIndex before sending it, so starting at 0 makes the first request
		// ask for page 1.
		pageIndex = 0;
		refreshMode = 0;
		refreshListener = new MerchantListRefreshListener(this);
		loadMoreListener = new MerchantListLoadMoreListener(this);
		itemHandler = new MerchantListItemHandler(this);
		typeHandler = new MerchantAreaItemHandler(this);
		areaHandler = new MerchantAreaHandler(this);
		sortHandler = new MerchantSortHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_list);
		backButton = $(R.id.btn_title_back);
		titleView = $(R.id.tv_title_title);
		locationButton =$(R.id.btn_title_location);
		searchButton = $(R.id.btn_merchant_search);
		
		typeText = $(R.id.btn_merchant_type);
		areaText = $(R.id.btn_merchant_area);
		sortText = $(R.id.btn_merchant_sort);
		addressText = $(R.id.tv_map_address);
		refreshButton = $(R.id.btn_refresh);
		emptyText = $(R.id.tv_data);
		merchantList = $(R.id.lstv_merchant_list);
		
		locationButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		typeText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		sortText.setOnClickListener(this);
		
		merchantList.setOnItemClickListener(this);
		merchantAdapter = new Adapter<Merchant>(this,merchants,R.layout.fragment_nearby_item,itemHandler);
		merchantList.setAdapter(merchantAdapter);
		// The three popup adapters all use the same row layout and differ only in the CacheUtil
		// list and the handler that fills each row.
		typeAdapter = new Adapter<MerchantScreenPopData>(this,CacheUtil.listMerchantTypeData,R.layout.view_popwindow_info_item,typeHandler);
		areaAdapter = new Adapter<MerchantScreenPopData>(this,CacheUtil.listAreaData,R.layout.view_popwindow_info_item,areaHandler);
		sortAdapter = new Adapter<MerchantScreenPopData>(this,CacheUtil.listIntelligentSortingDataData,R.layout.view_popwindow_info_item,sortHandler);
		
		// Set here so the onResume that follows this create always does the full load, even if
		// another instance left the static flag false.
		isFinish = true;
	}
	
	@Override
	protected void onResume() {
		// 需要时重新加载数据
		if(isFinish){
			// Cleared first, so returning from a started activity such as the merchant detail page
			// does not reset the list or send another request.
			isFinish = false;
			pageIndex=0;
			CacheUtil.initData(this);
			Intent intent = getIntent();
			typeExtra = (MerchantScreenPopData) intent.getSerializableExtra("type");
			tabFlag = intent.getIntExtra("isNotTab", 0);
			// A type passed in the "type" extra wins. Otherwise the first entry of the type list
			// is used, which requires that list to have at least one entry.
			if(typeExtra != null){
				selectedType = typeExtra;
			}else{
				selectedType = CacheUtil.listMerchantTypeData.get(0);
			}
			selectedSort = CacheUtil.listIntelligentSortingDataData.get(0);
			//tabFlag为0时不显示后退图标
			if(tabFlag != 0){
				backButton.setOnClickListener(this);
				backButton.setImageResource(R.drawable.bt_back);
			}else{
				backButton.setOnClickListener(null);
				backButton.setImageDrawable(null);
			}
			typeText.setText(selectedType.getName());
			sortText.setText(selectedSort.getName());
			//加载地址
			if(CacheUtil.locationInfo != null){
				addressText.setText(CacheUtil.locationInfo.getAddress());
			}else{
				addressText.setText("定位失败!");
			}
			
			// 优先使用当前地区，否则使用地区列表中与当前城市对应的项
			Intent intent1 = getIntent();
			String area_code = CacheUtil.cityArea.getArea_current_code();
			String area_name = CacheUtil.cityArea.getArea_current_name();
			// Both the current area code and the current area name must be non-null and non-empty
			// to build a fresh entry from them. Otherwise the first area entry is the default, and
			// it is replaced by the first list entry whose area code equals the current city code.
			// If no entry matches, the first entry stays selected.
			if(area_code != null && area_name != null && !"".equals(area_code) && !"".equals(area_name)){
				selectedArea = new MerchantScreenPopData();
				selectedArea.setArea_current_code(area_code);
				selectedArea.setName(area_name);
			}else{
				selectedArea = CacheUtil.listAreaData.get(0);
				for(MerchantScreenPopData data : CacheUtil.listAreaData){
					if(data.getArea_current_code().equals(CacheUtil.cityArea.getCity_current_code())){
						selectedArea = data;
						break;
					}
				}
			}
			areaText.setText(selectedArea.getName());
			
			// pageIndex was set to 0 above, so this requests page 1.
			loadMerchants();
		}
		super.onResume();
	}
	/**
	 * Without a cached location it shows a toast and returns before the loading dialog or
	 * pageIndex is touched. Otherwise it builds string parameters from the location and the three
	 * selections, increments pageIndex, and sends the request with a callback built from this
	 * activity.
	 */
	private void loadMerchants() {
		if(CacheUtil.locationInfo == null){
			ToastUtils.show(MerchantListActivity.this, "位置获取失败，无法操作");
			return;
		}
		dialogManager.showLoadingDialog(MerchantListActivity.this,true);
		String longitude = "" + CacheUtil.locationInfo.getLongitude();
		String latitude = "" + CacheUtil.locationInfo.getLatitude();
		String cityId = selectedArea.getArea_current_code();
		if(cityId == null || cityId.equals("")){
			cityId = selectedArea.getArea_current_code();
		}
		String cityCode = CacheUtil.cityArea.getCity_current_code();
		String areaId = "";
		if(!TextUtils.isEmpty(selectedArea.getArea_current_code())){
			areaId = selectedArea.getArea_current_code();
		}
		// String concatenation turns the selected type's area code field into the type id string.
		String typeId = selectedType.getArea_current_code()+"";
		String sortId = ""+selectedSort.getCode();
		// Incremented before formatting, so after a reset the first call sends "1" and the next
		// one sends "2".
		pageIndex++;
		String page = ""+pageIndex;
		String keyword = "";
		String userId = "";
		if(CacheUtil.userInfo != null){
			userId = CacheUtil.userInfo.getmId();
		}
		merchantList.removeOnRefreshListener();
		MerchantManager.netGetMerchantList(longitude, latitude, typeId, sortId, page, keyword,cityCode,areaId, new MerchantListRefreshCallback(this));
	}
	/**
	 * 请求商家列表，结果交给商家列表加载回调
	 */
	public static void requestMerchantList(MerchantListActivity activity) {
		// This differs from loadMerchants in three ways: it calls finishRefresh when there is no
		// location, it passes an empty keyword directly, and it uses a different callback class.
		// The page number follows the same increment-then-send rule.
		if(CacheUtil.locationInfo == null){
			ToastUtils.show(activity, "位置获取失败，无法操作");
			finishRefresh(activity);
			return;
		}
		activity.dialogManager.showLoadingDialog(activity,true);
		String longitude = "" + CacheUtil.locationInfo.getLongitude();
		String latitude = "" + CacheUtil.locationInfo.getLatitude();
		String cityCode = CacheUtil.cityArea.getCity_current_code();
		String areaId = "";
		if(!TextUtils.isEmpty(activity.selectedArea.getArea_current_code())){
			areaId = activity.selectedArea.getArea_current_code();
		}
		String typeId = ""+activity.selectedType.getArea_current_code();
		String sortId = activity.selectedSort.getCode();
		activity.pageIndex++;
		String page = ""+activity.pageIndex;
		activity.merchantList.removeOnRefreshListener();
		MerchantManager.netGetMerchantList(longitude, latitude, typeId, sortId, page, "",cityCode,areaId, new MerchantListLoadCallback(activity));
	}
	
	/**
	 * 完成刷新
	 */
	public static void finishRefresh(MerchantListActivity activity) {
		// Mode 1 ends the pull-down refresh indicator and mode 2 ends the load-more indicator. Any
		// other value does nothing.
		switch (activity.refreshMode) {
		case 1:
			activity.merchantList.onRefreshComplete();
			break;
		case 2:
			activity.merchantList.onLoadMoreComplete();
			break;
		default:
			break;
		}
		// Reset to 0 so a second call, or a later plain request, does not complete an indicator
		// that is no longer active.
		activity.refreshMode = 0;
	}
	
	/**
	 * 根据数据是否为空切换列表和空提示
	 */
	public static void updateEmptyView(MerchantListActivity activity) {
		// An empty list hides the list view and shows the "暂无数据" text. Any data restores the list
		// and hides the text. Call this after the merchants list changes.
		if(activity.merchants.size() == 0){
			activity.merchantList.setVisibility(View.GONE);
			activity.emptyText.setText("暂无数据");
			activity.emptyText.setVisibility(View.VISIBLE);
		}else{
			activity.merchantList.setVisibility(View.VISIBLE);
			activity.emptyText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 重新加载商家列表
	 */
	public static void reloadMerchants(MerchantListActivity activity) {
		// This is a static route into the private loadMerchants. pageIndex is not reset here, so
		// the request asks for the page after the current one unless pageIndex was set to 0 first.
		activity.loadMerchants();
	}
	
	@Override
	public void onClick(View v) {
		// mLastClickTime is a static field on SystemApplication, so the 500 ms guard is shared
		// with other screens that use it. For example, a click at 1000 ms after one at 700 ms is
		// dropped, and the stored time stays 700.
		if(SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500){
            return;
        }   
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		if(backButton == v){//返回按钮
			finish();
		}else if(locationButton == v){//位置按钮
			startActivity(new Intent(MerchantListActivity.this,LocationActivity.class));
		}else if(searchButton == v){//搜索按钮
			startActivity(new Intent(MerchantListActivity.this,SearchCustomerActivity.class));
		}else if(typeText == v){//分类类型按钮
			// Each click inflates a fresh popup view, wires it to the shared adapter, and shows it
			// through this selector's own factory. The type and area popups use a vertical offset
			// of 14; the sort popup uses 8.
			PopupWindowFactory factory = typePopup;
			View popupView = LayoutInflater.from(this).inflate(R.layout.view_popwindow_info, null);
			NoScrollListView listView = (NoScrollListView)popupView.findViewById(R.id.lstv_popwindow_info);
			LinearLayout layout = (LinearLayout)popupView.findViewById(R.id.layout_popwindow_info);
			layout.setOnClickListener(new PopupDismissListener(this));//后面
			listView.setAdapter(typeAdapter);
			listView.setOnItemClickListener(new MerchantTypeItemClickListener(this));
			factory.showViewBottom(v, popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 14);
		}else if(areaText == v){//地区分类按钮
			PopupWindowFactory factory = areaPopup;
			View popupView = LayoutInflater.from(this).inflate(R.layout.view_popwindow_info, null);
			ListView listView = (ListView)popupView.findViewById(R.id.lstv_popwindow_info);
			LinearLayout layout = (LinearLayout)popupView.findViewById(R.id.layout_popwindow_info);
			layout.setOnClickListener(new PopupDismissClickListener(this));//后面
			listView.setAdapter(areaAdapter);
			listView.setOnItemClickListener(new AreaItemClickListener(this));
			factory.showViewBottom(v, popupView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 0, 14);
		}else if(sortText == v){//智能排序按钮
			PopupWindowFactory factory = sortPopup;
			View popupView = LayoutInflater.from(this).inflate(R.layout.view_popwindow_info, null);
			// Only the sort popup also listens for touches on its outer ScrollView, in addition to
			// clicks on the inner layout.
			ScrollView layout = (ScrollView)popupView.findViewById(R.id.layout_popwindow_info2);
			layout.setOnTouchListener(new SortPopupDismissTouchListener(this));//后面
			LinearLayout listViewLayout = (LinearLayout)popupView.findViewById(R.id.layout_popwindow_info);
			listViewLayout.setOnClickListener(new PopupCloseClickListener(this));//后面
			ListView listView = (ListView)popupView.findViewById(R.id.lstv_popwindow_info);
			listView.setAdapter(sortAdapter);
			listView.setOnItemClickListener(new SortingItemClickListener(this));
			factory.showViewBottom(v, popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 8);
		}else if(refreshButton == v){//刷新
			// Resetting both fields makes the refresh button load page 1 without completing any
			// pull or load-more indicator.
			pageIndex = 0;
			refreshMode = 0;
			loadMerchants();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500){
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		Intent intent = new Intent(MerchantListActivity.this, MerchantInfoActivity.class);
		// One is subtracted from the list position, so position 1 opens merchants.get(0).
		intent.putExtra("Merchant", merchants.get(position-1));
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with a nonzero tabFlag finishes the activity. With tabFlag 0 it returns false
		// without calling super, so the key-up is not handled here. All other keys go to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(tabFlag != 0){
				finish();
				return true;
			}
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
