/*
 * Handles the reply of a payment request. A "0" code starts payment when payType is 2 and does
 * nothing for other types. A non-zero code or a null reply goes to Exception, which only shows a
 * toast.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductBuyPaymentActivity;
import com.peldetra.utils.ToastUtils;

public final class PaymentCallback implements AsyncTaskCallBack {
    final ProductBuyPaymentActivity activity;

    public PaymentCallback(ProductBuyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(final Object value) {
        ResultEntity result = (ResultEntity) value;
        if (result != null) {
            if ("0".equals(result.getCode())) {
                switch (activity.payType) {
                    case 2:
                        // Only payType 2 starts payment; every other value falls through and
                        // nothing happens.
                        ProductBuyPaymentActivity.startPay(activity);
                        break;
                    default:
                        break;
                }
            } else {
                // The server's message is passed on as is, so whatever text it sends is what the
                // toast shows.
                Exception(result.getMessage());
            }
        } else {
            Exception("连接异常");
        }
    }

    @Override
    public final void Exception(String message) {
        ToastUtils.show(activity, message);
    }
}
