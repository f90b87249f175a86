/*
 * Dialog button listener for the order details screen whose onClick is empty, so choosing this
 * button runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.OrderDetailsActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public CancelDialogListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
