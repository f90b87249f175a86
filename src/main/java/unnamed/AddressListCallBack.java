/*
 * Receives the result of the address-list request for AddressListActivity. On success it refills
 * the activity's addressList from the paged rows. On error it shows the message as a toast and
 * empties the list. Both paths dismiss the loading dialog, show or hide the right-hand text view,
 * and finally notify the adapter so the list redraws.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.AddressListActivity;
import com.peldetra.utils.ToastUtils;

/** 地址列表回调 */
public final class AddressListCallBack implements AsyncTaskCallBack {
	
	public AddressListCallBack(AddressListActivity act) {
		activity = act;
	}
	
	private final AddressListActivity activity;

	@Override
	public final void Success(Object res) {
		final ResultEntity rslt = (ResultEntity) res;
		AddressListActivity.getDialogManager(activity).dismissLoadingDialog();
		// Cleared before the check, so a page with no rows leaves the list empty rather than
		// stale.
		activity.addressList.clear();
		if (rslt.getData() != null && ((PagedPOJO) rslt.getData()).getRows() != null
				&& ((PagedPOJO) rslt.getData()).getRows().size() > 0) {
			activity.addressList.addAll(((PagedPOJO) rslt.getData()).getRows());
			AddressListActivity.getRightTextView(activity).setVisibility(View.VISIBLE);
		} else {
			AddressListActivity.getRightTextView(activity).setVisibility(View.GONE);
		}
		AddressListActivity.getAdapter(activity).notifyDataSetChanged();
	}

	@Override
	public final void Exception(String error) {
		ToastUtils.show(activity, error);
		AddressListActivity.getDialogManager(activity).dismissLoadingDialog();
		AddressListActivity.getRightTextView(activity).setVisibility(View.GONE);
		activity.addressList.clear();
		AddressListActivity.getAdapter(activity).notifyDataSetChanged();
	}

}
