/*
 * Dialog button listener that ends the payment screen with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldetra.page.ProductBuyPaymentActivity;

public final class PaymentDialogConfirmListener implements DialogInterface.OnClickListener {
    final ProductBuyPaymentActivity activity;

    public PaymentDialogConfirmListener(ProductBuyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is set before finish() so the calling screen receives RESULT_OK rather than
        // the default.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
