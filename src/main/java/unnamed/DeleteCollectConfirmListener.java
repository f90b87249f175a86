/*
 * Runs when the user confirms deleting saved items. It closes the dialog and sends the token, the
 * trimmed selected ids and the buffer's contents to UserManager.netDeleteCollect, with a
 * DeleteCollectCallback that updates the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.manager.UserManager;
import com.peldetra.page.UserCollectActivity;
import com.peldetra.sys.CacheUtil;

public final class DeleteCollectConfirmListener implements android.content.DialogInterface.OnClickListener {
    final UserCollectActivity activity;
    final StringBuffer idBuffer;

    public DeleteCollectConfirmListener(UserCollectActivity activity, StringBuffer idBuffer) {
        this.activity = activity;
        this.idBuffer = idBuffer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Drops the trailing separator
        String ids = activity.selectedIds.substring(0, activity.selectedIds.length() - 1);
        DeleteCollectCallback callback = new DeleteCollectCallback(this);
        UserManager.netDeleteCollect(CacheUtil.userInfo.getToken(), ids, idBuffer.toString(), callback);
    }
}
