/*
 * Shows the result page after a refund request. Only the layout and title are set here; the
 * header's left button and the vBack view are wired to separate listeners, and each listener
 * receives this activity.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.view.HeaderBarView;

import unnamed.RefundResultBackListener;
import unnamed.RefundResultDoneListener;

/**
 * 申请退款结果的页面
 */
public class OrderApplyRefundResultActivity extends BaseActivity {

	private HeaderBarView headerBar;
	private TextView confirmView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_apply_refund_result);
		headerBar = $(R.id.header_refund_apply);
		headerBar.setTitle("申请退款");
		headerBar.setLeftButtonListener(new RefundResultDoneListener(this));
		confirmView = $(R.id.vBack);
		confirmView.setOnClickListener(new RefundResultBackListener(this));
	}

}
