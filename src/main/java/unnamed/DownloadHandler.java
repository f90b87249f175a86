/*
 * Receives download progress messages for MainTabHost and updates the progress dialog, then
 * installs the APK once the download completes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.MainTabHost;
import com.peldetra.utils.NYAlertDialogUtil;

public final class DownloadHandler extends Handler
{
	public DownloadHandler(final MainTabHost host)
	{
		this.host = host;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		// msg.what carries the download progress; 100 or more means the download is complete
		int cnt = msg.what;
        // For example, what=42 sets the bar to 42, while what=100 closes the dialog and installs
        // from the path the host reports.
        if (cnt >= 100) 
        {
        	NYAlertDialogUtil.dismiss();
        	this.host.installApk(MainTabHost.getApkPath(this.host));
        } 
        else 
        {
        	this.host.uploadDialog.setProg(cnt);
        }
        super.handleMessage(msg);
	}

	
	
	final MainTabHost host;
}
