/*
 * Dialog button listener that places a phone call to the merchant of the order shown on the
 * details screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldetra.page.OrderDetailsActivity;

public final class ConfirmCallListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public ConfirmCallListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The merchant phone is put into a tel: URI, so 12345 gives tel:12345; ACTION_CALL dials
		// at once and needs the CALL_PHONE permission.
		Uri uri = Uri.parse(String.format("tel:%s", OrderDetailsActivity.getOrderInfo(this.activity).getMerchantTelePhone()));
		Intent localIntent = new Intent("android.intent.action.CALL", uri);
		this.activity.startActivity(localIntent);
	}
}
