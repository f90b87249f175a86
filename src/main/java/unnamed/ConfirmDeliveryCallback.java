/*
 * Handles the server reply to a confirm-delivery request sent by ConfirmDeliveryClickListener,
 * reaching the order list activity through that listener's row listener. A reply with code "0"
 * shows a success toast, resets paging, sets the status-changed flag and reloads orders; a request
 * error shows a failure toast.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderListActivity;
import com.peldetra.utils.ToastUtils;

final class ConfirmDeliveryCallback implements AsyncTaskCallBack {

	final ConfirmDeliveryClickListener outer;

	ConfirmDeliveryCallback(ConfirmDeliveryClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		// Any other reply code does nothing and shows no message.
		if ("0".equals(result.getCode())) {
			ToastUtils.show(outer.listener.listenerActivity, "确认收货成功!");
			OrderListActivity.resetPageIndex(outer.listener.listenerActivity);
			OrderListActivity.setStatusChanged(outer.listener.listenerActivity, true);
			outer.listener.listenerActivity.loadOrders();
		}
	}

	@Override
	public void Exception(String exception) {
		ToastUtils.show(outer.listener.listenerActivity, "确认收货失败!");
	}
}
