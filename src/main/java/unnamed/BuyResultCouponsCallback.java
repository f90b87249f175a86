/*
 * Handles the order details reply for the purchase result page: on success it stores the details
 * on the activity before asking it to show the coupons, and on failure it toasts the server's
 * message.
 */
package unnamed;

import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductBuyResultActivity;
import com.peldetra.utils.ToastUtils;

/**
 * The paid order's details info: the result page then lists its coupon codes.
 */
public final class BuyResultCouponsCallback implements AsyncTaskCallBack {
	final ProductBuyResultActivity activity;

	public BuyResultCouponsCallback(ProductBuyResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void Success(Object obj) {
		activity.orderDetails = (OrderDetailsInfo) ((ResultEntity) obj).getData();
		activity.showCoupons();
	}

	@Override
	public void Exception(String exception) {
		ToastUtils.show(activity, exception);
	}
}
