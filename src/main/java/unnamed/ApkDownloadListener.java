/*
 * Confirm button of the update dialog: it swaps in a progress dialog, starts the APK download and
 * then cancels the update dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.page.MainTabHost;
import com.peldetra.utils.NYAlertDialogUtil;
import com.peldetra.view.UploadDialogView;

final class ApkDownloadListener implements DialogInterface.OnClickListener
{
	ApkDownloadListener(final VersionCheckCallback owner, final ConfigInfo config)
	{
		this.owner = owner;
		this.config = config;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		// The progress view is stored on the host before the download starts, because
		// DownloadHandler reads host.uploadDialog to show progress.
		owner.host.uploadDialog = new UploadDialogView();
        NYAlertDialogUtil.showDialog(owner.host, "APK下载中...", owner.host.uploadDialog.getView(owner.host), false, null, null);
        MainTabHost.startDownload(owner.host, config);
        dialog.cancel();
        
	}
	
	
	final VersionCheckCallback owner;
	final ConfigInfo config;
}
