/*
 * Confirm action of the delete dialog: it reaches the activity through the click listener and row
 * binder it was created from, shows the loading dialog and sends the delete request with the
 * cached user's token.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.manager.AddressManager;
import com.peldetra.page.AddressListActivity;
import com.peldetra.sys.CacheUtil;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        AddressListActivity activity = this.owner.owner.activity;
        // The id must be a decimal integer string; otherwise parseInt throws before any request is
        // sent.
        int addressId = Integer.parseInt(this.owner.info.getId());

        activity.dialogManager.showLoadingDialog(activity);
        AddressManager.deleteDeliveryAddressInfo(
                CacheUtil.userInfo.getToken(), addressId,
                new DeleteAddressCallback(activity));
    }
}
