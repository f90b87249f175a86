/*
 * Dialog button listener that sends a confirm-delivery request for the order on the details screen
 * and leaves the reply to DetailConfirmDeliveryCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.sys.CacheUtil;

public final class ConfirmDeliveryListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public ConfirmDeliveryListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Uses the activity's own order manager, the cached user token and the order id as a
		// decimal string; the callback gets this listener so it can reach the activity.
		OrderDetailsActivity.getOrderManager(this.activity).confirmDelivery(
				CacheUtil.userInfo.getToken(), String.valueOf(OrderDetailsActivity.getOrderInfo(
						this.activity).getId()),
				new DetailConfirmDeliveryCallback(this));
	}
}
