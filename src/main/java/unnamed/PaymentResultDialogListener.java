/*
 * Dialog button listener that ends the payment screen with RESULT_OK, in the same way as the
 * confirm listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldetra.page.ProductBuyPaymentActivity;

public final class PaymentResultDialogListener implements DialogInterface.OnClickListener {
    final ProductBuyPaymentActivity activity;

    public PaymentResultDialogListener(ProductBuyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // setResult must come before finish() for the result to reach the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
