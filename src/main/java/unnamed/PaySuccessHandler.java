/*
 * Runs after a payment succeeds. For a "webPage" caller it marks the activity's result OK and
 * leaves an order status string for the web view. Otherwise it sets refresh flags on the order
 * screens and opens the purchase-result screen. The payment activity finishes on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.page.OrderListActivity;
import com.peldetra.page.ProductBuyPaymentActivity;
import com.peldetra.page.ProductBuyResultActivity;
import com.peldetra.page.WebViewActivity;
import com.peldetra.pay.alipay.AlipayUtil.IPaySuccess;

public final class PaySuccessHandler implements IPaySuccess {
    final ProductBuyPaymentActivity activity;

    public PaySuccessHandler(ProductBuyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void successHandler() {
        if ("webPage".equals(activity.type)) {
            activity.setResult(Activity.RESULT_OK);
            // Builds a quoted object string such as {'orderNum':123,'success':true}, taking the
            // order number as the activity holds it.
            WebViewActivity.orderDealingInfo = new StringBuffer("{'orderNum':" + String.valueOf(activity.orderNum) + ",'success':true}");
        } else {
            // A type other than these two still opens the result screen, but sets no result code
            // and no refresh flag.
            if ("orderList".equals(activity.type)) {
                activity.setResult(Activity.RESULT_OK);
                OrderListActivity.isRefresh = true;
            } else if ("orderDetail".equals(activity.type)) {
                activity.setResult(Activity.RESULT_OK);
                // An order-detail caller also refreshes the order list, which sits beneath the
                // detail screen.
                OrderDetailsActivity.isRefresh = true;
                OrderListActivity.isRefresh = true;
            }
            Intent intent = new Intent(activity, ProductBuyResultActivity.class);
            intent.putExtra("orderNum", activity.orderNum);
            intent.putExtra("shouldPay", activity.shouldPay);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
