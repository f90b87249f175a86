/*
 * Handles the reply to an order-creation request from ProductBuyActivity. A reply without an order
 * number shows a failure toast and resets the AlipayCommon payment fields. Otherwise it opens
 * ProductBuyPaymentActivity for a result, passing the order number, the order id and the shouldPay
 * value this callback was built with. The loading dialog is dismissed on both paths.
 */
package unnamed;

import android.content.Intent;

import com.peldetra.entity.OrderResult;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductBuyActivity;
import com.peldetra.page.ProductBuyPaymentActivity;
import com.peldetra.page.WebViewActivity;
import com.peldetra.pay.alipay.AlipayCommon;
import com.peldetra.utils.ToastUtils;

public final class ProductBuyCallback implements AsyncTaskCallBack {
	
	final ProductBuyActivity activity;
	/**
	 * Passed through unchanged to the payment screen as the shouldPay extra.
	 */
	final String shouldPay;
	
	public ProductBuyCallback(ProductBuyActivity activity, String shouldPay) {
		super();
		this.activity = activity;
		this.shouldPay = shouldPay;
	}

	@Override
	public void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		OrderResult orderResult = (OrderResult) result.getData();
		// A null order result, a null number and an empty number all count as failure.
		if (orderResult == null || orderResult.getOrderNum() == null
				|| orderResult.getOrderNum().length() == 0) {
			ToastUtils.show(activity, "订单生成失败");
			AlipayCommon.PARTNER = "";
			AlipayCommon.SELLER = "";
			AlipayCommon.RSA_PRIVATE = "";
			AlipayCommon.RSA_PUBLIC = "";
			AlipayCommon.NOTIFY_URL = "";
			AlipayCommon.ORDER_NO = "";
			AlipayCommon.RETURN_URL = "";
		} else {
			Intent intent = new Intent(activity,
					ProductBuyPaymentActivity.class);
			intent.putExtra("orderNum", orderResult.getOrderNum());
			intent.putExtra("shouldPay", shouldPay);
			intent.putExtra("orderId", orderResult.getId());
			// For web-page purchases the type is forwarded and WebViewActivity.orderDealingInfo is
			// set. Order 123 gives {'orderNum':123,'success':false}, with the number unquoted.
			if ("webPage".equals(activity.type)) {
				intent.putExtra("type", activity.type);
				WebViewActivity.orderDealingInfo = new StringBuffer("{'"
						+ "orderNum" + "':" + orderResult.getOrderNum()
						+ ",'success':false"+"}");
			}
			activity.startActivityForResult(intent, 4);
		}
		activity.dialogManager.dismissLoadingDialog();
	}

	@Override
	public void Exception(String exception) {
		activity.dialogManager.dismissLoadingDialog();
		ToastUtils.show(activity, exception);
	}

}
