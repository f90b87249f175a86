/*
 * Lists specialty products in a pull-to-refresh list, filtered by category, sort order and search
 * keyword and loaded ten at a time. onCreate wires the list, header search, category radio group,
 * sort arrow and a type view to unnamed listener classes, then starts a pull refresh. Those
 * listeners reach the activity's state only through the static setters and getters.
 * requestSpecialty sends the current categoryId, sortId, offset and keyword to MerchantManager
 * with a SpecialtyZoneDataCallback.
 */
package com.peldetra.page;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.Product;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.SpecialtyHeaderBarView;
import com.peldetra.view.SpecialtyTypeView;
import com.peldetra.view.refreshext.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.SpecialtyZoneRefreshListener;
import unnamed.SpecialtyZoneDataCallback;
import unnamed.SpecialtyZoneSearchTextWatcher;
import unnamed.SpecialtyZoneSearchClickListener;
import unnamed.SpecialtyZoneClearClickListener;
import unnamed.SpecialtyZoneTypeClickListener;
import unnamed.SpecialtyZoneTypeItemClickListener;
import unnamed.SpecialtyZoneTouchListener;
import unnamed.SpecialtyZoneCheckedChangeListener;
import unnamed.SpecialtyProductItemView;
import unnamed.SpecialtyProductClickListener;

public class SpecialtyZoneActivity extends BaseActivity {

	private SpecialtyHeaderBarView headerBar;// 标题头
	private ImageView sortArrow;// 排序标示

	private PullToRefreshListView pullListView;// 刷新

	private RadioGroup typeRadioGroup;// 分组RadioGroup;
	private TextView loadingView;// 类型loading按钮
	private PopupWindowFactory popupFactory;// 分类弹出框;

	private Adapter<Product> adapter;// 适配器
	private ListView listView;// 列表;
	private TextView hintView;// 提示

	private List<Product> products = new ArrayList<Product>();// 商品列表;
	/**
	 * Both categoryId and sortId start at "0", the values sent until a listener changes them.
	 */
	private String categoryId = "0";// 分类;
	private String sortId = "0";// 排序;
	private float tempRotation;// 交换开始与结束角度用
	private float fromRotation = 0;// 开始角度
	private float toRotation = 180;// 结束角度;
	private int pageSize = 10;// 分页个数
	private int pageIndex = 0;// 当前页
	private String keyword = "";// 关键字
	private Boolean hasMore = false;// 是否还有更多;
	private boolean loading = false;// 刷新商品加载中

	public static int resetPageIndex(SpecialtyZoneActivity activity) {
		activity.pageIndex = 0;
		return 0;
	}

	/**
	 * Like the other setters here, it returns the value it stored.
	 */
	public static Boolean setHasMore(SpecialtyZoneActivity activity, Boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static String setKeyword(SpecialtyZoneActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static boolean setLoading(SpecialtyZoneActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static String setCategoryId(SpecialtyZoneActivity activity, String categoryId) {
		activity.categoryId = categoryId;
		return categoryId;
	}

	public static void requestSpecialty(SpecialtyZoneActivity activity) {
		// The offset is pageIndex times pageSize as a string: pageIndex 2 with pageSize 10 sends
		// "20", followed by the page size "10". Whatever callers have set in categoryId, sortId
		// and keyword is sent unchanged.
		MerchantManager.getSpecialty(activity.categoryId, activity.sortId, String.valueOf(activity.pageIndex * activity.pageSize), String
				.valueOf(activity.pageSize), activity.keyword, new SpecialtyZoneDataCallback(activity));
	}

	/**
	 * 页码加一，返回原页码
	 */
	public static int nextPageIndex(SpecialtyZoneActivity activity) {
		// With pageIndex 0 it returns 0 and leaves 1, so a requestSpecialty call made afterwards
		// uses offset 10, not 0.
		return activity.pageIndex++;
	}

	public static String setSortId(SpecialtyZoneActivity activity, String sortId) {
		activity.sortId = sortId;
		return sortId;
	}

	public static SpecialtyHeaderBarView getHeaderBar(SpecialtyZoneActivity activity) {
		return activity.headerBar;
	}

	public static PullToRefreshListView getPullListView(SpecialtyZoneActivity activity) {
		return activity.pullListView;
	}

	public static RadioGroup getTypeRadioGroup(SpecialtyZoneActivity activity) {
		return activity.typeRadioGroup;
	}

	public static Boolean getHasMore(SpecialtyZoneActivity activity) {
		return activity.hasMore;
	}

	/**
	 * 旋转排序箭头，并交换开始与结束角度以便下次反向旋转
	 */
	public static void rotateSortArrow(SpecialtyZoneActivity activity) {
		// Rotates about the arrow's centre, and fillAfter keeps the end angle once the animation
		// finishes.
		Animation animation = new RotateAnimation(activity.fromRotation, activity.toRotation,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		animation.setFillAfter(true);
		activity.sortArrow.startAnimation(animation);
		// The first call turns the arrow from 0 to 180 degrees and the next from 180 back to 0, so
		// taps alternate direction.
		activity.tempRotation = activity.fromRotation;
		activity.fromRotation = activity.toRotation;
		activity.toRotation = activity.tempRotation;
	}

	/**
	 * 切换类型loading与分组的显示
	 */
	public static void toggleLoadingView(SpecialtyZoneActivity activity) {
		// Branches on loadingView's current visibility, so its initial state in the layout decides
		// which branch runs first. Only INVISIBLE counts; a GONE view takes the else branch.
		if (activity.loadingView.getVisibility() == View.INVISIBLE) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.typeRadioGroup.setVisibility(View.INVISIBLE);
			ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(activity.loadingView, "scaleY", 1.0f, 2.0f, 1.0f);
			scaleAnimator.setDuration(800);
			ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.loadingView, "translationX", -500.0f, 0.0f);
			moveAnimator.setDuration(300);
			// The set plays the 300 ms slide in from 500 pixels to the left first, then the 800 ms
			// vertical pulse from 1 to 2 and back to 1, about 1.1 s in all.
			AnimatorSet set = new AnimatorSet();
			set.play(moveAnimator).before(scaleAnimator);
			set.start();
		} else {
			activity.loadingView.setVisibility(View.INVISIBLE);
			activity.typeRadioGroup.setVisibility(View.VISIBLE);
		}
	}

	public static PopupWindowFactory getPopupFactory(SpecialtyZoneActivity activity) {
		return activity.popupFactory;
	}

	public static void refreshTimeLabel(SpecialtyZoneActivity activity) {
		activity.updateTimeLabel();
	}

	/**
	 * Returns, untyped, the same list instance that was passed to the adapter in onCreate.
	 */
	public static List getProducts(SpecialtyZoneActivity activity) {
		return activity.products;
	}

	public static boolean isLoading(SpecialtyZoneActivity activity) {
		return activity.loading;
	}

	public static Adapter getAdapter(SpecialtyZoneActivity activity) {
		return activity.adapter;
	}

	public static int getPageSize(SpecialtyZoneActivity activity) {
		return activity.pageSize;
	}

	public static TextView getHintView(SpecialtyZoneActivity activity) {
		return activity.hintView;
	}

    /**
     * Item view handler built during field initialization with this activity, before onCreate
     * runs.
     */
    Adapter.IHandlerView adapterHandler = new SpecialtyProductItemView(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_specialty);
		popupFactory = new PopupWindowFactory();
		headerBar = (SpecialtyHeaderBarView) findViewById(R.id.headerbar);

		typeRadioGroup = (RadioGroup) $(R.id.rg_category);
		sortArrow = (ImageView) $(R.id.iv_sort_arrow);
		pullListView = (PullToRefreshListView) $(R.id.plv_specialty);

		loadingView = (TextView) $(R.id.tv_specialty_type_loading);
		hintView = (TextView) $(R.id.hint);

		/*************************************** 列表 **********************************************/
		pullListView.setPullLoadEnabled(false);
		// Further pages load on scroll rather than on pull-up.
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		adapter = new Adapter<Product>(this, products, R.layout.item_specialty,adapterHandler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SpecialtyProductClickListener(this, (byte) 0));
		pullListView.setOnRefreshListener(new SpecialtyZoneRefreshListener(this));
		// The time label is filled before the first refresh starts.
		updateTimeLabel();
		// Starts the first load through the refresh listener registered just above, so that
		// listener must be set before this call.
		pullListView.doPullRefreshing(true, 500);
		/*************************************** 标题栏查询 **********************************************/
		// 文本变化
		headerBar.getEt_search().addTextChangedListener(new SpecialtyZoneSearchTextWatcher(this));
		// 查询
		headerBar.getTv_search().setOnClickListener(new SpecialtyZoneSearchClickListener(this));
		/***************************************** 排序 ******************************************/
		// 第一个分组按钮
		typeRadioGroup.getChildAt(0).setOnClickListener(new SpecialtyZoneClearClickListener(this));

		// 类型
		final SpecialtyTypeView specialtyTypeView = new SpecialtyTypeView(this);
		// Three fixed labels for the type view, which is handed to the sort arrow's click listener
		// below.
		List<String> typeList = new ArrayList<String>();
		typeList.add("全部分类");
		typeList.add("销售量");
		typeList.add("养老金");
		specialtyTypeView.setTypeList(typeList);
		sortArrow.setOnClickListener(new SpecialtyZoneTypeClickListener(this, specialtyTypeView));
		// 类型点击
		specialtyTypeView.setOnItemClickListener(new SpecialtyZoneTypeItemClickListener(this));
		specialtyTypeView.setOnTouchListener(new SpecialtyZoneTouchListener(this));
		// 分组切换
		typeRadioGroup.setOnCheckedChangeListener(new SpecialtyZoneCheckedChangeListener(this));
	}

	/**
	 * 设置刷新时间
	 */
	private void updateTimeLabel() {
		long refresh_time = System.currentTimeMillis();
		// Formats the current time with the pattern MM-dd HH:mm in the default locale and time
		// zone.
		String dateLabel = (0 == refresh_time) ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(refresh_time));
		pullListView.setLastUpdatedLabel(dateLabel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String cityName = CacheUtil.cityArea.getCity_current_name();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("城市名", cityName);
		// Reports an analytics event with the current city name each time the page comes to the
		// foreground, not only on creation.
		MobclickAgent.onEvent(this, "enterSpecialtyZone", map);
	}

	/** 全局标记，页面销毁时重置成0 */
	public static int checkedRadio = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Because checkedRadio is static, its value would otherwise carry into the next instance
		// of this page.
		checkedRadio = 0;
	}
}
