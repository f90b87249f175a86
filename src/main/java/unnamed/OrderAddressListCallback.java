/*
 * Refills the address list after a load. Both outcomes close the loading dialog and empty the
 * shared static address list. Success then adds the returned page's rows, if any, and the adapter
 * is notified either way so the screen matches the list.
 */
package unnamed;

import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderAddressActivity;
import com.peldetra.utils.ToastUtils;

public final class OrderAddressListCallback implements AsyncTaskCallBack {
	
	private final OrderAddressActivity activity;
	
	public OrderAddressListCallback(OrderAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void Success(Object info) {
		ResultEntity resultInfo = (ResultEntity) info;
		OrderAddressActivity.getDialogManager(activity).dismissLoadingDialog();
		// Cleared even when no rows come back, so an empty result leaves an empty list rather than
		// the old addresses.
		OrderAddressActivity.listAddress.clear();
		if (resultInfo.getData() != null && ((PagedPOJO) resultInfo.getData()).getRows() != null && ((PagedPOJO) resultInfo.getData()).getRows()
				.size() > 0) {
			OrderAddressActivity.listAddress.addAll(((PagedPOJO) resultInfo.getData()).getRows());
		}

		OrderAddressActivity.getAdapter(activity).notifyDataSetChanged();
	}

	@Override
	public void Exception(String e) {
		ToastUtils.show(activity, e);
		OrderAddressActivity.getDialogManager(activity).dismissLoadingDialog();

		OrderAddressActivity.listAddress.clear();
		OrderAddressActivity.getAdapter(activity).notifyDataSetChanged();

	}

}
