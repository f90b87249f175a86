/*
 * Handles clicks on one order row, for the order the listener was built with. A 500 ms debounce is
 * shared with other screens through SystemApplication.mLastClickTime. The clicked view's id then
 * picks the action: open the merchant page, the order details, shipment tracking or payment, or
 * show a two-button verify dialog. Details, review and payment start with request code 1, so a
 * RESULT_OK coming back makes OrderListActivity.onActivityResult reload the list from page 0.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.OrderInfo;
import com.peldetra.utils.CommonUtil;
import com.peldetra.view.DialogManager;

import unnamed.DeleteOrderClickListener;
import unnamed.OrderRowCancelDialogListener;
import unnamed.ConfirmDeliveryClickListener;
import unnamed.DismissDialogListener;

public class OrderListActivity$MyOnClickListener implements View.OnClickListener {
    public final OrderListActivity listenerActivity;
    private OrderInfo orderInfo;

    /**
     * Static accessor so the dialog button listeners built with this instance can read the private
     * order.
     */
    public static OrderInfo getOrderInfo(OrderListActivity$MyOnClickListener listener) {
        return listener.orderInfo;
    }

    public OrderListActivity$MyOnClickListener(OrderListActivity orderListActivity, OrderInfo orderInfo) {
        this.listenerActivity = orderListActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 500 ms after the last accepted one are ignored. For example, a click at
        // 1000 ms and another at 1300 ms: the second gives 300 < 500 and returns.
        if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
            return;
        }
        // The timestamp is stored before the null-order check, so a click on a row without an
        // order still starts a new 500 ms window.
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        if (this.orderInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.listview_item_order_merchant_info: {
                Intent intent2 = new Intent(this.listenerActivity, MerchantInfoActivity.class);
                intent2.putExtra("merchant_id", this.orderInfo.getMerchantId());
                this.listenerActivity.startActivity(intent2);
                break;
            }
            case R.id.listview_item_order_goods_details_layout: {
                Intent intent3 = new Intent(this.listenerActivity, OrderDetailsActivity.class);
                // The whole OrderInfo goes in as an extra, so it must be Serializable or
                // Parcelable.
                intent3.putExtra("orderInfo", this.orderInfo);
                this.listenerActivity.startActivityForResult(intent3, 1);
                break;
            }
            case R.id.listview_item_order_list_action_complain: {
                DialogManager dialogManager = new DialogManager();
                // Both button listeners get this instance, which lets them reach the order through
                // getOrderInfo and the activity through listenerActivity.
                DeleteOrderClickListener deleteOrderClickListener = new DeleteOrderClickListener(this);
                OrderRowCancelDialogListener cancelDialogListener2 = new OrderRowCancelDialogListener(this);
                dialogManager.showVerifyDialog(this.listenerActivity, "\u5220\u9664\u8ba2\u5355", "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u6761\u8ba2\u5355\u5417\uff1f", deleteOrderClickListener, cancelDialogListener2);
                break;
            }
            case R.id.listview_item_order_list_action_receive: {
                Intent intent4 = new Intent(this.listenerActivity, OrderTransportActivity.class);
                // OrderTransportActivity reads these two extras to build its tracking page query;
                // "callbackurl" is not set here.
                intent4.putExtra("type", this.orderInfo.getExpressPyName());
                intent4.putExtra("postid", this.orderInfo.getExpressOrderNum());
                this.listenerActivity.startActivity(intent4);
                break;
            }
            case R.id.listview_item_order_list_action_cancel: {
                DialogManager dialogManager = new DialogManager();
                dialogManager.showVerifyDialog(this.listenerActivity, "\u6536\u8d27\u72b6\u6001", "\u60a8\u786e\u5b9a\u8981\u786e\u8ba4\u6536\u8d27\u5417", new ConfirmDeliveryClickListener(this), new DismissDialogListener(this));
                break;
            }
            case R.id.listview_item_order_list_action_evaluate: {
                Intent intent5 = new Intent(this.listenerActivity, OrderReviewActivity.class);
                intent5.putExtra("type", "orderDetail");
                intent5.putExtra("orderInfo", this.orderInfo);
                this.listenerActivity.startActivityForResult(intent5, 1);
                break;
            }
            case R.id.listview_item_order_list_action_pay: {
                Intent intent6 = new Intent(this.listenerActivity, ProductBuyPaymentActivity.class);
                intent6.putExtra("type", "orderList");
                intent6.putExtra("orderNum", this.orderInfo.getOrderNum());
                // The amount is passed as text formatted by CommonUtil.decimalFormat, not as a
                // number; this is the last case, so it needs no break.
                intent6.putExtra("shouldPay", CommonUtil.decimalFormat(this.orderInfo.getOrderAmount()));
                intent6.putExtra("orderId", this.orderInfo.getId());
                this.listenerActivity.startActivityForResult(intent6, 1);
            }
        }
    }

}
