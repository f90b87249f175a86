/*
 * Dialog button listener for the order details screen; onClick has no body, so this button
 * triggers nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.OrderDetailsActivity;

public final class KeepOrderDialogListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public KeepOrderDialogListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
