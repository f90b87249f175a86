/*
 * Dialog button listener tied to the payment activity; its onClick takes no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.ProductBuyPaymentActivity;

public final class PaymentDialogCancelListener implements DialogInterface.OnClickListener {
    final ProductBuyPaymentActivity activity;

    public PaymentDialogCancelListener(ProductBuyPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
