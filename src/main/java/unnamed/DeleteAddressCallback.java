/*
 * Callback for deleting an address from the list screen. Success closes the loading dialog and
 * reloads the addresses so the removed row disappears; an error closes the dialog and shows the
 * message without reloading.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.AddressListActivity;
import com.peldetra.utils.ToastUtils;

public final class DeleteAddressCallback implements AsyncTaskCallBack {
    final AddressListActivity activity;

    DeleteAddressCallback(AddressListActivity addressListActivity) {
        this.activity = addressListActivity;
    }

    @Override
    public final void Success(Object paramObject) {
        AddressListActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        this.activity.loadAddressData();
    }

    @Override
    public final void Exception(String paramString) {
        AddressListActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        ToastUtils.show(this.activity, paramString);
    }
}
