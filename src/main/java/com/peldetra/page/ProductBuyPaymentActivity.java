/*
 * Shows the order number and amount from the intent and takes payment through AlipayUtil. The pay
 * button only starts a server check handled by PaymentCallback; startPay builds the Alipay request
 * from orderNum and shouldPay, with success going to PaySuccessHandler and failures to
 * failureHandler. Leaving the page, by the header's back button or the system back key, goes
 * through a confirmation dialog.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.OrderManager;
import com.peldetra.pay.alipay.AlipayUtil;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.PaySuccessHandler;
import unnamed.PaymentCallback;
import unnamed.PaymentDialogCancelListener;
import unnamed.PaymentDialogConfirmListener;
import unnamed.PaymentDialogIgnoreListener;
import unnamed.PaymentResultDialogListener;

/**
 * 订单支付：服务器确认订单可以支付后，用支付宝支付。
 */
public class ProductBuyPaymentActivity extends BaseActivity implements View.OnClickListener,
		AlipayUtil.IPayFailure {

	/** "orderList"、"orderDetail"、"webPage" 或空（从确认订单进入） */
	public String type;
	public String orderNum;
	public String shouldPay;
	/** 支付方式，2 为支付宝 */
	public int payType = 2;

	private long orderId;
	private HeaderBarView headerBar;
	private DialogManager dialogManager;

	/**
	 * 调起支付宝支付
	 */
	public static void startPay(ProductBuyPaymentActivity activity) {
		// The activity itself is passed as the failure listener, so unsuccessful results arrive in
		// failureHandler; both text arguments carry the order number.
		new AlipayUtil(activity, new PaySuccessHandler(activity), activity).pay("订单" + activity.orderNum,
				"订单号：" + activity.orderNum, activity.shouldPay, activity.orderNum);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_buy_payment);
		dialogManager = DialogManager.getInstance();

		type = getIntent().getStringExtra("type");
		orderNum = getIntent().getStringExtra("orderNum");
		shouldPay = getIntent().getStringExtra("shouldPay");
		// orderId is 0 when the extra is missing; it is what the server check sends, while
		// orderNum and shouldPay are what the payment uses.
		orderId = getIntent().getLongExtra("orderId", 0);

		headerBar = $(R.id.header_bar);
		headerBar.setTitle("订单支付");
		headerBar.setLeftButtonListener(this);
		((TextView) $(R.id.textView_orderNo)).setText(orderNum);
		((TextView) $(R.id.textView_money)).setText("¥" + shouldPay);
		$(R.id.button_pay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than the pay button, that is the header's left button, goes to
		// onBackPressed and its dialog without the click throttle.
		if (v.getId() != R.id.button_pay) {
			// 标题栏的返回按钮
			onBackPressed();
			return;
		}
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		// 先由服务器确认订单还能支付
		new OrderManager().netCheckOrder(CacheUtil.userInfo.getToken(), String.valueOf(orderId),
				new PaymentCallback(this));
	}

	@Override
	public void failureHandler(String resultStatus) {
		// Status "8000" picks the "result being confirmed" message; every other status picks the
		// "not paid, leave the page?" message.
		String message = "8000".equals(resultStatus) ? "支付结果确认中，请稍后在我的订单中查看"
				: "订单未支付，可稍后在我的订单中继续支付。是否离开支付页面？";
		dialogManager.showVerifyDialog(this, "支付未完成", message,
				new PaymentResultDialogListener(this), new PaymentDialogIgnoreListener(this));
	}

	@Override
	public void onBackPressed() {
		// The back key never finishes the page by itself; the confirm and cancel listeners decide
		// what happens.
		dialogManager.showVerifyDialog(this, "提示", "订单还未支付，确定要离开吗？",
				new PaymentDialogConfirmListener(this), new PaymentDialogCancelListener(this));
	}
}
