/*
 * Dialog button handler that sends a confirm-delivery request for the order held by the row's
 * click listener. It uses the cached user token and passes itself to ConfirmDeliveryCallback,
 * which reaches the list activity through this object's listener field.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.entity.OrderInfo;
import com.peldetra.manager.OrderManager;
import com.peldetra.page.OrderListActivity;
import com.peldetra.page.OrderListActivity$MyOnClickListener;
import com.peldetra.sys.CacheUtil;

public final class ConfirmDeliveryClickListener implements DialogInterface.OnClickListener {

	final OrderListActivity$MyOnClickListener listener;

	public ConfirmDeliveryClickListener(OrderListActivity$MyOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The order id is sent as its string form.
		OrderInfo info = OrderListActivity$MyOnClickListener.getOrderInfo(this.listener);
		new OrderManager().confirmDelivery(CacheUtil.userInfo.getToken(),
			String.valueOf(info.getId()), new ConfirmDeliveryCallback(this));
	}
}
