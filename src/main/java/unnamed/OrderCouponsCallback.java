/*
 * Stores the fetched order details on the activity, replaces its coupon list with the order's
 * coupons, then decides whether the refund button shows. Missing coupon data leaves the list
 * empty.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.CouponData;
import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Fills the order detail's coupon list from the order's details info. The refund entry shows
 * while a paid order still has an unused coupon.
 */
public final class OrderCouponsCallback implements AsyncTaskCallBack {
	final OrderDetailsActivity activity;

	public OrderCouponsCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void Success(Object obj) {
		OrderDetailsInfo info = (OrderDetailsInfo) ((ResultEntity) obj).getData();
		activity.detailsInfo = info;
		ArrayList coupons = OrderDetailsActivity.getCouponList(activity);
		coupons.clear();
		boolean unused = false;
		if (info.coupondata != null && info.coupondata.data != null) {
			coupons.addAll(info.coupondata.data);
			for (CouponData coupon : info.coupondata.data) {
				// unused becomes true once any coupon has status 1; for example, statuses 2, 1, 3
				// give true, and an empty list leaves it false.
				unused |= coupon.status == 1;
			}
		}
		activity.couponAdapter.notifyDataSetChanged();
		// Both conditions are needed: with no status-1 coupon, or with an order state other than
		// payed, the button is hidden.
		activity.applyRefundButton.setVisibility(unused && "payed".equals(info.orderdata.getState())
				? View.VISIBLE : View.GONE);
	}

	@Override
	public void Exception(String exception) {
		ToastUtils.show(activity, exception);
	}
}
