/*
 * Handles the reply of an order-detail load for the order details screen. Success stores the
 * returned order on the activity, refills its item list and adapter, then switches on the order's
 * state to choose which receiver fields, times and action buttons appear, and afterwards fills the
 * fields shared by every state and starts a merchant-info load. Exception only ends the loading
 * state and shows the message. Every read goes back through static accessors on
 * OrderDetailsActivity, so the order has to be stored before anything else reads it.
 */
package unnamed;

import android.view.View;
import com.peldetra.entity.OrderDetail;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.page.OrderListActivity;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.ToastUtils;

import java.util.Iterator;

/**
 * Each action button shown here gets the activity itself as click listener and a fresh
 * TouchHighlightListener for press feedback.
 */
public final class OrderDetailLoadCallback implements AsyncTaskCallBack {
	final OrderDetailsActivity activity;

	public OrderDetailLoadCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void Success(Object paramObject) {
		// i collects the total bought quantity and is only filled after the switch.
		int i = 0;
		// No null check: this relies on the task passing a ResultEntity whose data is an
		// OrderInfo.
		ResultEntity localResultEntity = (ResultEntity) paramObject;
		// The static refresh flag is cleared in both Success and Exception, so it never stays set
		// after a load ends.
		OrderDetailsActivity.isRefresh = false;
		OrderDetailsActivity.getDialogManager(this.activity)
				.dismissLoadingDialog();
		// Stored first, since every getOrderInfo call below reads the order back from the
		// activity.
		OrderDetailsActivity.setOrderInfo(this.activity, (OrderInfo) localResultEntity.getData());
		// The detail list is cleared and refilled in place rather than replaced, so every holder
		// of that same list object sees the new items; addAll throws if the order carries a null
		// detail list.
		OrderDetailsActivity.getOrderDetails(this.activity).clear();
		OrderDetailsActivity.getOrderDetails(this.activity).addAll(
				OrderDetailsActivity.getOrderInfo(this.activity).getOrderDetails());
		OrderDetailsActivity.getAdapter(this.activity).notifyDataSetChanged();
		OrderDetailsActivity.getCreateTimeView(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getGmtCreate());
		// The state string names an enum constant; valueOf throws for null or an unknown name, and
		// a state with no case here skips the switch and keeps the views as an earlier load left
		// them.
		switch (OrderListActivity.State.valueOf(OrderDetailsActivity.getOrderInfo(this.activity).getState())) {
		// created: hides both coupon and second receive layouts, shows the contact layout with
		// receiver name, phone and address, and shows call, pay and delete.
		case created:
			OrderDetailsActivity.getCouponLayout(this.activity).setVisibility(View.GONE);
			OrderDetailsActivity.getReceiveLayoutSecond(this.activity)
					.setVisibility(View.GONE);
			OrderDetailsActivity.getContactLayout(this.activity).setVisibility(View.VISIBLE);
			
			OrderDetailsActivity.getPriceViewSecond(this.activity).setText("收货人："
					+ OrderDetailsActivity.getOrderInfo(this.activity).getToRealname());
			OrderDetailsActivity.getReceiverPhoneView(this.activity).setText(OrderDetailsActivity.getOrderInfo(this.activity)
					.getToMobile());
			// Area and address are joined by a space, so area "East" and address "No. 5 Road" give
			// "East No. 5 Road".
			OrderDetailsActivity.getSubtotalViewSecond(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToAreaName() + " " + OrderDetailsActivity.getOrderInfo(this.activity).getToAddress());
			
			OrderDetailsActivity.getCallButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getCallButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getPayButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getPayButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getPayButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getDeleteButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getDeleteButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getDeleteButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			break;
		// Paid order: shows the waiting-for-delivery block, the receiver and the payment time.
		case payed:
			OrderDetailsActivity.getReceiveLayoutSecond(this.activity)
					.setVisibility(View.GONE);
			OrderDetailsActivity.getPayTimeView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getGmtPay());
			// Here the receiver name goes into the second coupon list view and the address into
			// the address view, and call is the only action button.
			OrderDetailsActivity.getCouponLayoutSecond(this.activity)
					.setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCouponListSecond(this.activity).setText(
					"收货人："+OrderDetailsActivity.getOrderInfo(this.activity).getToRealname());
			OrderDetailsActivity.getReceiverPhoneView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToMobile());
			OrderDetailsActivity.getAddressView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToAreaName() + " " + OrderDetailsActivity.getOrderInfo(this.activity).getToAddress());
			OrderDetailsActivity.getCallButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getCallButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			break;
		// Shipped order: shows the tracking and confirm-receipt buttons, the receiver and the
		// payment and delivery times.
		case deliveryed:
			OrderDetailsActivity.getPayTimeView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getGmtPay());
			OrderDetailsActivity.getDeliveryTimeView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getGmtDelivery());
			// The 0 passed to setVisibility is View.VISIBLE, and the 8 used further down is
			// View.GONE.
			OrderDetailsActivity.getCallImageView(this.activity).setVisibility(
					0);
			OrderDetailsActivity.getExpressInfoLayoutSecond(this.activity).setText(
					"收货人："+OrderDetailsActivity.getOrderInfo(this.activity).getToRealname());
			OrderDetailsActivity.getOrderNumViewSecond(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToMobile());
			OrderDetailsActivity.getReceiverNameViewSecond(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToAreaName() + " " + OrderDetailsActivity.getOrderInfo(this.activity).getToAddress());
			OrderDetailsActivity.getCallButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getCallButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			// Transport and confirm-receipt are the actions added on top of call for this state.
			OrderDetailsActivity.getTransportButton(this.activity).setVisibility(
					0);
			OrderDetailsActivity.getTransportButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getTransportButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getConfirmReceiptButton(this.activity)
					.setVisibility(View.VISIBLE);
			OrderDetailsActivity.getConfirmReceiptButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getConfirmReceiptButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			break;
		// finished: shows both times, the receiver block, call, delete, transport and review.
		// Confirm-receipt and the call image are hidden on purpose, because a reload after a
		// deliveryed display, as the confirm-delivery callback does, would otherwise leave them
		// visible.
		case finished:
			OrderDetailsActivity.getPayTimeView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getGmtPay());
			OrderDetailsActivity.getDeliveryTimeView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getGmtDelivery());
			OrderDetailsActivity.getPayTimeView(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallImageView(this.activity).setVisibility(View.GONE);
			OrderDetailsActivity.getReceiverNameView(this.activity).setText("收货人："+OrderDetailsActivity.getOrderInfo(this.activity)
					.getToRealname());
			OrderDetailsActivity.getReceiverPhoneView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToMobile());
			OrderDetailsActivity.getAddressView(this.activity).setText(
					OrderDetailsActivity.getOrderInfo(this.activity).getToAreaName() + " " + OrderDetailsActivity.getOrderInfo(this.activity).getToAddress());
			OrderDetailsActivity.getCallButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getCallButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getDeleteButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getDeleteButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getDeleteButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getConfirmReceiptButton(this.activity)
					.setVisibility(View.GONE);
			OrderDetailsActivity.getTransportButton(this.activity).setVisibility(
					0);
			OrderDetailsActivity.getTransportButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getTransportButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getReviewButton(this.activity).setVisibility(View.VISIBLE);
			// isComment picks the label: true shows the view-review text, false the write-review
			// text; the click listener is the same in both cases.
			if (OrderDetailsActivity.getOrderInfo(this.activity).isComment()) {
				OrderDetailsActivity.getReviewButton(this.activity).setText(
						"查看评价");
			} else {
				OrderDetailsActivity.getReviewButton(this.activity).setText(
						"去评价");
			}
			OrderDetailsActivity.getReviewButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getReviewButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			break;
		// closed: hides the same two layouts as created and offers only call and delete.
		case closed:
			OrderDetailsActivity.getCouponLayout(this.activity).setVisibility(View.GONE);
			OrderDetailsActivity.getReceiveLayoutSecond(this.activity)
					.setVisibility(View.GONE);
			OrderDetailsActivity.getCallButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getCallButton(this.activity).setOnTouchListener(
					new TouchHighlightListener(this.activity));
			OrderDetailsActivity.getCallButton(this.activity).setOnClickListener(
					this.activity);
			OrderDetailsActivity.getDeleteButton(this.activity).setVisibility(View.VISIBLE);
			OrderDetailsActivity.getDeleteButton(this.activity)
					.setOnClickListener(this.activity);
			OrderDetailsActivity.getDeleteButton(this.activity)
					.setOnTouchListener(
							new TouchHighlightListener(this.activity));
			break;
		}

		// From here on each field is set for every state, after the switch.
		OrderDetailsActivity.getMerchantNameView(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getMerchantName());
		OrderDetailsActivity.getMerchantAddressView(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getMerchantAddress());
		// The call image view gets the activity as click listener whatever the state.
		OrderDetailsActivity.getImageViewCall(this.activity).setOnClickListener(
				this.activity);
		OrderDetailsActivity.getOrderNumView(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getOrderNum());

		OrderDetailsActivity.getBuyerMobileView(this.activity).setText(OrderDetailsActivity.getOrderInfo(this.activity).getBuyerMobile());
		// Both this label and the express-info visibility test the raw state string: for "payed"
		// the label reads payment time and the express block shows; for any other state the
		// order-time label is used and the block is gone.
		OrderDetailsActivity.getCreateTimeLabelView(this.activity).setText(
				"payed".equals(OrderDetailsActivity.getOrderInfo(this.activity).getState()) ? "付款时间:"
						: "订单时间:");
		OrderDetailsActivity.getCreateTimeView(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getGmtCreate());
		OrderDetailsActivity.getExpressInfoLayout(this.activity).setVisibility(
				"payed".equals(OrderDetailsActivity.getOrderInfo(this.activity).getState()) ? 0 : 8);
		// The second express-fee view always gets the fixed Alipay text, and the next two views
		// get the receiver name and the address without its area.
		OrderDetailsActivity.getExpressFeeViewSecond(this.activity).setText("支付宝");
		OrderDetailsActivity.getDiscountViewSecond(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getToRealname());
		OrderDetailsActivity.getTotalViewSecond(this.activity).setText(
				OrderDetailsActivity.getOrderInfo(this.activity).getToAddress());
		// The remark layout is made visible for every state.
		OrderDetailsActivity.getRemarkLayout(this.activity).setVisibility(View.VISIBLE);

		// Sums buy numbers over the refilled list: items of 2 and 3 give 5, and an empty list
		// leaves 0.
		Iterator<OrderDetail> iterator = OrderDetailsActivity.getOrderDetails(this.activity).iterator();
		while (iterator.hasNext()) {
			OrderDetail orderDetail = iterator.next();
			i += orderDetail.getBuyNumber();
		}
		OrderDetailsActivity.getQuantityView(this.activity).setText(String.valueOf(i));
		// Amounts go through CommonUtil.decimalFormat and get the yuan suffix appended.
		OrderDetailsActivity.getPayTotalView(this.activity).setText(
				CommonUtil.decimalFormat(OrderDetailsActivity.getOrderInfo(this.activity).getOrderAmount())
						+ "元");
		OrderDetailsActivity.getBuyerAmountView(this.activity).setText(
				CommonUtil.decimalFormat(OrderDetailsActivity.getOrderInfo(this.activity).getBuyerAmount())
						+ "元");
		// The merchant-info load starts last, once the merchant id is stored and every order view
		// is filled.
		OrderDetailsActivity.loadMerchantInfo(this.activity, OrderDetailsActivity.getOrderInfo(
				this.activity).getMerchantId());
	}

	/**
	 * On failure only the refresh flag, loading dialog and toast change; the earlier order, list
	 * and views stay as they were.
	 */
	public final void Exception(String paramString) {
		OrderDetailsActivity.isRefresh = false;
		OrderDetailsActivity.getDialogManager(this.activity)
				.dismissLoadingDialog();
		ToastUtils.show(this.activity, paramString);
	}
}
