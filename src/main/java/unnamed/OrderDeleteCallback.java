/*
 * Handles the reply to a delete-order request. On success it shows a toast, resets the order
 * list's paging and status-changed flag, and reloads orders; on error it dismisses the loading
 * dialog and toasts the error text.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderListActivity;
import com.peldetra.utils.ToastUtils;

public final class OrderDeleteCallback implements AsyncTaskCallBack {
	
	final OrderListActivity activity;
	
	OrderDeleteCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void Success(Object obj) {
		// The reply object is not inspected: any call to Success counts as a deletion.
		ToastUtils.show(activity, "删除成功");
		OrderListActivity.resetPageIndex(activity);
		OrderListActivity.setStatusChanged(activity, true);
		activity.loadOrders();
	}

	@Override
	public void Exception(String exception) {
		OrderListActivity.getDialogManager(activity).dismissLoadingDialog();
		ToastUtils.show(activity, exception);
	}
}
