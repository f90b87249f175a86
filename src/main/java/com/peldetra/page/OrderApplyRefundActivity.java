/*
 * Collects a refund reason and submits a refund for the coupons passed in by the order page.
 * onCreate reads the order, the coupon set and the merchant id from the intent extras, fills
 * couponList, and splits the order amount evenly per purchased piece. It also preselects the first
 * coupon. The radio group keeps reason up to date. onClick checks that a reason is set, joins
 * selectedItems into a comma-separated string and sends the refund with the amount shown in
 * amountView, passing RefundSubmitCallback. The static getters expose the private lists, views and
 * dialog manager to code holding this activity.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.CouponData;
import com.peldetra.entity.OrderBasicData;
import com.peldetra.entity.OrderDetail;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.NoScrollListView;

import java.util.ArrayList;

import unnamed.CouponCheckHandler;
import unnamed.RefundSubmitCallback;

/**
 * 申请退款页面
 */
public class OrderApplyRefundActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private TextView submitView;
	private HeaderBarView headerBar;
	private NoScrollListView listView;
	/**
	 * Refund amount for one coupon, rounded to two decimals in onCreate and shown in amountView.
	 */
	public double amount;
	private RadioGroup reasonGroup;
	private TextView amountView;
	private OrderBasicData orderData;
	private CouponData couponData;
	private ArrayList<CouponData> couponList = new ArrayList<CouponData>();
	/**
	 * coupon_no values of the coupons chosen for refund; onClick joins them in insertion order.
	 */
	private ArrayList<String> selectedItems = new ArrayList<String>();
	private Adapter adapter;
	private DialogManager dialogManager;
	/**
	 * Label of the checked reason button; it stays null until the user picks one, and onClick
	 * refuses to submit while it is empty.
	 */
	String reason = null;
	private String merchantId;


	IHandlerView handlerView = new CouponCheckHandler(this);

	public static ArrayList getCouponList(OrderApplyRefundActivity activity) {
		return activity.couponList;
	}

	public static ArrayList getSelectedItems(OrderApplyRefundActivity activity) {
		return activity.selectedItems;
	}

	public static TextView getAmountView(OrderApplyRefundActivity activity) {
		return activity.amountView;
	}

	public static TextView getSubmitView(OrderApplyRefundActivity activity) {
		return activity.submitView;
	}

	public static DialogManager getDialogManager(OrderApplyRefundActivity activity) {
		return activity.dialogManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund_apply);
		dialogManager = DialogManager.getInstance();
		// 获取数据
		if (getIntent().getExtras() != null) {
			// The keys "OrderBasicData", "Couponddata" and "merchant_id" match the extras
			// OrderDetailsActivity puts when it opens this page.
			orderData = (OrderBasicData) getIntent().getExtras()
					.getSerializable("OrderBasicData");
			couponData = (CouponData) getIntent().getExtras()
					.getSerializable("Couponddata");
			merchantId = getIntent().getExtras().getString("merchant_id");
		}

		headerBar = (HeaderBarView) findViewById(R.id.header_refund_apply);
		headerBar.setTitle("申请退款");
		listView = (NoScrollListView) findViewById(R.id.refund_list);
		adapter = new Adapter<CouponData>(OrderApplyRefundActivity.this,
				couponList, R.layout.layout_refund_apply_item, handlerView);
		listView.setAdapter(adapter);
		amountView = (TextView) findViewById(R.id.amount_view);
		reasonGroup = (RadioGroup) findViewById(R.id.reason_radio_group);
		reasonGroup.setOnCheckedChangeListener(this);
		submitView = (TextView) findViewById(R.id.submit_view);
		submitView.setOnClickListener(this);
		// 一件一张券：每张券退订单金额按件均分（到分），第一张券默认选中
		if (couponData != null && couponData.data != null && couponData.data.size() > 0) {
			couponList.addAll(couponData.data);
			int pieces = 0;
			for (OrderDetail detail : orderData.getOrderDetails()) {
				pieces += detail.getBuyNumber();
			}
			// pieces is the sum of getBuyNumber over all order details. For example, an order
			// amount of 10 over 3 pieces gives 1000 / 3 = 333.33; Math.round makes that 333, and
			// dividing by 100.0 gives 3.33.
			amount = Math.round(orderData.getOrderAmount() * 100 / pieces) / 100.0;
			// One coupon per piece, and the first is preselected, so selectedItems starts with
			// exactly one entry.
			selectedItems.add(couponList.get(0).coupon_no);
			// onClick parses this text back with Double.parseDouble, so it must stay a plain
			// number.
			amountView.setText(String.valueOf(amount));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the id of the checked RadioButton, and its label becomes the reason passed
		// to OrderManager.refund.
		reason = ((RadioButton) findViewById(checkedId)).getText().toString();
	}

	@Override
	public void onClick(View v) {
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		} else {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		if (TextUtils.isEmpty(reason)) {
			ToastUtils.show(OrderApplyRefundActivity.this, "请选择一个退款原因!");
			return;
		}
		double money = Double
				.parseDouble(amountView.getText().toString());
		StringBuilder ids = new StringBuilder();
		for (String str : selectedItems) {
			ids.append(str);
			ids.append(",");
		}
		// Drops the trailing comma: the entries "A1" and "B2" build "A1,B2," and come out as
		// "A1,B2".
		String strIds = ids.substring(0, ids.length() - 1);
		// Submit is disabled before the request so it cannot be sent twice. getSubmitView and
		// getDialogManager expose the button and the loading dialog to code holding this activity.
		submitView.setEnabled(false);
		dialogManager.showLoadingDialog(this);
		new OrderManager().refund(merchantId, orderData.getOrderNum(), money, reason, strIds,
				new RefundSubmitCallback(this));
	}
}
