/*
 * Starts the APK download when the user confirms the update. It creates a fresh UploadDialogView,
 * shows it in a dialog, then calls MoreActivity.downloadApk with the config.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.page.MoreActivity;
import com.peldetra.utils.NYAlertDialogUtil;
import com.peldetra.view.UploadDialogView;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateCheckCallback parent;
	final ConfigInfo info;
	
	UpdateConfirmListener(UpdateCheckCallback parent, ConfigInfo info) {
		this.parent = parent;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The view must be assigned before downloadApk runs, because DownloadProgressHandler
		// writes progress to activity.uploadDialog.
		parent.activity.uploadDialog = new UploadDialogView();
		NYAlertDialogUtil.showDialog(parent.activity, "APK下载中...", parent.activity.uploadDialog.getView(parent.activity), false, null, null);
		MoreActivity.downloadApk(parent.activity, info);
		dialog.cancel();
	}
}
