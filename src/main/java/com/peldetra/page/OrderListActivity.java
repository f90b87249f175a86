/*
 * Shows the user's orders in a pull-to-refresh list that loads pages of pageSize orders from
 * OrderManager, filtered by the status chosen in a RadioGroup. A status change, a RESULT_OK from a
 * child screen, or the static isRefresh flag on resume resets pageIndex to 0, sets isStatusChanged
 * and loads again. The only shared state is the private fields. Helper classes outside this class
 * reach them through the static accessors, for example to advance pageIndex, clear refreshTask or
 * toggle isDataLoading once a page arrives. Rows are bound by OrderListItemBinder, and
 * goodsViewPool keeps goods image views for reuse.
 */
package com.peldetra.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.OrderInfo;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.refreshext.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.OrderListAdapter;
import unnamed.OrderListRefreshListener;
import unnamed.OrderListLoadCallBack;
import unnamed.OrderListItemBinder;

public class OrderListActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * 订单状态，getValue 为列表和详情显示的名称
	 */
	public enum State {
		created("待付款"), payed("已付款"), deliveryed("已发货"), finished("已完成"), closed("已关闭");

		private final String value;

		State(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Static and public so another screen can ask for a reload on the next onResume; nothing in
	 * this class sets it back to false.
	 */
	public static boolean isRefresh = false;
	private HeaderBarView headerBar;
	private TextView leftTextView, rightTextView;
	private RadioGroup statusGroup;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * The request offset is pageIndex * pageSize, so page 2 asks for offset "20" and limit "10".
	 */
	private int pageIndex, pageSize = 10;

	private List<OrderInfo> orderList = new ArrayList<OrderInfo>();
	private List<OrderInfo> pendingOrderList = new ArrayList<OrderInfo>();
	private List<OrderInfo> paidOrderList = new ArrayList<OrderInfo>();
	private List<OrderInfo> shippedOrderList = new ArrayList<OrderInfo>();
	private List<OrderInfo> finishedOrderList = new ArrayList<OrderInfo>();
	private List<OrderInfo> cancelledOrderList = new ArrayList<OrderInfo>();
	private Adapter orderAdapter = null;
	public DialogManager dialogManager;
	private AsyncTask refreshTask;

	private OrderListActivity$GoodsViewPool goodsViewPool = new OrderListActivity$GoodsViewPool(this);

	/**
	 * isStatusChanged marks that the next loaded page starts a new list; isDataLoading is only
	 * read and written through the accessors below.
	 */
	private boolean isStatusChanged = false, isDataLoading = false;
	/**
	 * An empty statusFilter and paymentFilter mean all orders; they are changed only in
	 * onCheckedChanged.
	 */
	private String statusFilter = "";
	private String paymentFilter = "";

	// Accessors used by the list adapter, callbacks and listeners
	public static int resetPageIndex(OrderListActivity activity) {
		activity.pageIndex = 0;
		return 0;
	}

	public static boolean setStatusChanged(OrderListActivity activity, boolean statusChanged) {
		activity.isStatusChanged = statusChanged;
		return statusChanged;
	}

	public static boolean isLoadingData(OrderListActivity activity) {
		return activity.isDataLoading;
	}

	public static boolean setLoadingData(OrderListActivity activity, boolean dataLoading) {
		activity.isDataLoading = dataLoading;
		return dataLoading;
	}

	/**
	 * Post-increment: returns the index that was just loaded and leaves pageIndex one higher, so
	 * the next load asks for the following offset.
	 */
	public static int incrementPageIndex(OrderListActivity activity) {
		return activity.pageIndex++;
	}

	/**
	 * Lets the load callback drop its finished task, so loadOrders does not cancel a task that has
	 * already completed.
	 */
	public static AsyncTask clearRefreshTask(OrderListActivity activity) {
		activity.refreshTask = null;
		return null;
	}

	public static TextView getLeftTextView(OrderListActivity activity) {
		return activity.leftTextView;
	}

	public static TextView getRightTextView(OrderListActivity activity) {
		return activity.rightTextView;
	}

	public static boolean hasStatusChanged(OrderListActivity activity) {
		return activity.isStatusChanged;
	}

	public static List<OrderInfo> getOrders(OrderListActivity activity) {
		return activity.orderList;
	}

	public static int getPageSize(OrderListActivity activity) {
		return activity.pageSize;
	}

	public static Adapter getOrderAdapter(OrderListActivity activity) {
		return activity.orderAdapter;
	}

	public static PullToRefreshListView getRefreshListView(OrderListActivity activity) {
		return activity.refreshListView;
	}

	public static void refreshLastUpdatedLabel(OrderListActivity activity) {
		activity.updateLastUpdatedLabel();
	}

	public static DialogManager getDialogManager(OrderListActivity activity) {
		return activity.dialogManager;
	}

	public static OrderListActivity$GoodsViewPool getGoodsViewPool(OrderListActivity activity) {
		return activity.goodsViewPool;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		// Kept in a public field so listeners and callbacks can reach it, directly or through
		// getDialogManager.
		dialogManager = DialogManager.getInstance();
		// 设置顶部标题和右边按键显示
		headerBar = (HeaderBarView) $(R.id.header_bar);
		headerBar.setTitle("我的订单");
		leftTextView = (TextView) $(R.id.txt_headerbar_left);
		rightTextView = (TextView)$(R.id.txt_headerbar_right);
		// 绑定筛选和下拉刷新动作
		statusGroup = (RadioGroup) $(R.id.orderStatusGroup);
		statusGroup.setOnCheckedChangeListener(this);
		refreshListView = (PullToRefreshListView) $(R.id.refreshListView);
		// Pull-up loading is turned off; further pages come from scroll loading, while pulling
		// down refreshes.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		// 绑定列表数据
		orderAdapter = new OrderListAdapter(this,
				this, orderList, handler);
		listView.setAdapter(orderAdapter);
		refreshListView.setOnRefreshListener(new OrderListRefreshListener(this));
		updateLastUpdatedLabel();
		// Starts the first load as a pull refresh after 300 ms; the refresh listener set just
		// above takes it from there.
		refreshListView.doPullRefreshing(true, 300L);
	}

	@Override
	protected void onResume() {
		// Reloads from page 0 before the base onResume runs, so the list reflects changes made in
		// other screens.
		if (isRefresh) {
			pageIndex = 0;
			isStatusChanged = true;
			loadOrders();
		}
		super.onResume();
	}

	private void updateLastUpdatedLabel() {
		// The label is the time of this call, formatted as month-day and 24-hour time, for example
		// "03-05 14:07".
		final long lastUpdateTime = System.currentTimeMillis();
		String dateFormat = "MM-dd HH:mm";
		String updateTime = lastUpdateTime == 0 ? "" : new SimpleDateFormat(
				dateFormat).format(new Date(lastUpdateTime));
		refreshListView.setLastUpdatedLabel(updateTime);
	}


	public final void loadOrders() {
		// Cancels the previous request before starting a new one; the new task is kept so the next
		// call can cancel it in turn.
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}
		OrderListLoadCallBack callback = new OrderListLoadCallBack(this);
		OrderManager orderManager = new OrderManager();
		// Needs CacheUtil.userInfo to be set to supply the token; filters are sent as plain
		// strings.
		refreshTask = orderManager.getOrderList(CacheUtil.userInfo.getToken(),
				String.valueOf(pageIndex * pageSize),
				String.valueOf(pageSize), statusFilter, paymentFilter,
				callback);
	}



	// 状态变化事件处理
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed here leaves the previous filters in place, yet the list still reloads
		// from page 0.
		switch (checkedId) {
		case R.id.radioOrderAll:	// 所有订单
			statusFilter = "";
			paymentFilter = "";
			break;
		case R.id.radioOrderPaymentPending:	// 待付款订单
			statusFilter = "created";
			paymentFilter = "0";
			break;
		case R.id.radioOrderPaid:// 已付款订单
			statusFilter = "payed";
			paymentFilter = "0";
			break;
		case R.id.radioOrderShipped:// 已发货订单
			statusFilter = "deliveryed";
			paymentFilter = "0";
			break;
		case R.id.radioOrderFinished:// 已完成订单
			statusFilter = "finished";
			paymentFilter = "0";
			break;
		}
		// Each filter change restarts at page 0 and flags a status change, so the next page starts
		// a new list instead of being appended to the old one.
		pageIndex = 0;
		listView.smoothScrollByOffset(0);
		isStatusChanged = true;
		updateLastUpdatedLabel();
		refreshListView.doPullRefreshing(true, 300L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK triggers a reload; then the soft keyboard is hidden if some view still
		// has focus.
		if (resultCode == Activity.RESULT_OK) {
			pageIndex = 0;
			isStatusChanged = true;
			loadOrders();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusedView = OrderListActivity.this.getCurrentFocus();
			if (focusedView != null) {
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	/**
	 * A field initializer, so it runs while the activity is constructed, before onCreate hands
	 * handler to the adapter.
	 */
	Adapter.IHandlerView handler = new OrderListItemBinder(this);
}
