/*
 * Dialog button listener that deletes the shown order: it shows the loading dialog, then sends the
 * delete request with the cached token and the order id.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.manager.OrderManager;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.sys.CacheUtil;

public final class DeleteOrderListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;

	public DeleteOrderListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		OrderDetailsActivity localOrderDetailsActivity = this.activity;
		long l = OrderDetailsActivity.getOrderInfo(this.activity).getId();
		// The dialog must be shown first, because DeleteOrderCallBack dismisses it on both success
		// and failure.
		this.activity.dialogManager.showLoadingDialog(this.activity);
		// A new OrderManager is made for this call rather than using the activity's own.
		new OrderManager().deleteOrder(CacheUtil.userInfo.getToken(),
				String.valueOf(l), new DeleteOrderCallBack(localOrderDetailsActivity));
	}
}
