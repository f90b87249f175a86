/*
 * Dialog button listener for the order details screen with an empty onClick, so its button runs no
 * code.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.OrderDetailsActivity;

public final class NoneDialogListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public NoneDialogListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
