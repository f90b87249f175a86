/*
 * Shows the paid order's number and amount, both read from the launching intent, then asks
 * OrderManager for that order's details by its number and lists any coupon codes. showCoupons
 * reads the public orderDetails field and shows the coupon block only when that field holds a
 * non-empty coupon list. BuyResultCouponsCallback is given this activity. Both buttons close the
 * page.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.CouponData;
import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.NoScrollListView;

import unnamed.BuyResultCouponsCallback;
import unnamed.CouponItemViewHandler;

/**
 * 支付成功：订单号、实付金额和订单的代金券码。
 */
public class ProductBuyResultActivity extends BaseActivity implements View.OnClickListener {

	/** 订单详情，代金券在 orderDetails.coupondata.data */
	public OrderDetailsInfo orderDetails;

	private HeaderBarView headerBar;
	private Adapter<CouponData> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_buy_result);
		headerBar = $(R.id.header_bar);
		headerBar.setTitle("支付成功");

		((TextView) $(R.id.textView_orderNo)).setText(getIntent().getStringExtra("orderNum"));
		((TextView) $(R.id.tv_realpay)).setText("¥" + getIntent().getStringExtra("shouldPay"));

		// Runs before the order request is sent, so unless orderDetails was set earlier the coupon
		// block starts hidden; calling showCoupons again after orderDetails is filled shows the
		// list.
		showCoupons();
		// 按订单号取订单的代金券
		new OrderManager().getOrderDetailsInfo(CacheUtil.userInfo.getToken(), getIntent().getStringExtra("orderNum"),
				new BuyResultCouponsCallback(this));

		$(R.id.button_review).setOnClickListener(this);
		$(R.id.button_shopping).setOnClickListener(this);
	}

	/** 有代金券时列出券码 */
	public void showCoupons() {
		View couponLayout = $(R.id.linearLayout_jfq);
		if (orderDetails != null && orderDetails.coupondata != null && orderDetails.coupondata.data != null
				&& orderDetails.coupondata.data.size() > 0) {
			// Each CouponData row uses the item layout, and CouponItemViewHandler fills it.
			adapter = new Adapter<CouponData>(this, orderDetails.coupondata.data,
					R.layout.activity_product_buy_result_item, new CouponItemViewHandler(this));
			((NoScrollListView) $(R.id.noScrollListView_jfq)).setAdapter(adapter);
			couponLayout.setVisibility(View.VISIBLE);
		} else {
			couponLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_review) {
			// 查看订单
			startActivity(new Intent(this, OrderListActivity.class));
		}
		// Runs for both buttons: review first opens the order list, while shopping only closes
		// this page.
		finish();
	}
}
