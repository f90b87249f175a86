/*
 * Dialog button handler that just dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.UserCollectActivity;

public final class CollectDeleteDismissListener implements android.content.DialogInterface.OnClickListener {
    final UserCollectActivity activity;

    public CollectDeleteDismissListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
