/*
 * Dialog button handler that deletes the order held by the row's click listener. It shows the
 * activity's loading dialog, then sends a delete request with the cached user token, and
 * OrderDeleteCallback handles the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.manager.OrderManager;
import com.peldetra.page.OrderListActivity;
import com.peldetra.page.OrderListActivity$MyOnClickListener;
import com.peldetra.sys.CacheUtil;

public final class DeleteOrderClickListener implements DialogInterface.OnClickListener {

	final OrderListActivity$MyOnClickListener listener;

	public DeleteOrderClickListener(OrderListActivity$MyOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrderListActivity activity = listener.listenerActivity;
		long orderId = OrderListActivity$MyOnClickListener.getOrderInfo(listener).getId();
		// The dialog is shown before the request starts; OrderDeleteCallback.Exception is where it
		// is dismissed on error.
		activity.dialogManager.showLoadingDialog(activity);
		new OrderManager().deleteOrder(CacheUtil.userInfo.getToken(),
			String.valueOf(orderId), new OrderDeleteCallback(activity));
	}

}
