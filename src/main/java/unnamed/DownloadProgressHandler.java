/*
 * Receives download progress percentages in Message.what. At 100 or more it dismisses the dialog
 * and installs the APK from the activity's path; otherwise it passes the value to the upload
 * dialog's setProg.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.MoreActivity;
import com.peldetra.utils.NYAlertDialogUtil;

public final class DownloadProgressHandler extends Handler {
	
	private final MoreActivity activity;
	
	public DownloadProgressHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		int currPro = message.what;
		if (currPro >= 100) {
			NYAlertDialogUtil.dismiss();
			activity.installApk(MoreActivity.getApkPath(activity));
		} else {
			activity.uploadDialog.setProg(currPro);
		}
		super.handleMessage(message);
	}
}
