/*
 * Handles the app version check result. It stores the download URL, then either offers an update
 * or, when the versions match, sends the city-tips broadcast. The update dialog's buttons go to
 * ApkDownloadListener and CityTipsCancelListener.
 */
package unnamed;

import android.content.Intent;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MainTabHost;
import com.peldetra.sys.CacheUtil;

public final class VersionCheckCallback implements AsyncTaskCallBack
{
	public VersionCheckCallback(final MainTabHost host, final String currentVersion)
	{
		this.host = host;
		this.currentVersion = currentVersion;
	}

	@Override
	public final void Success(final Object result_)
	{
		final ResultEntity result = (ResultEntity)result_;
        MainTabHost.getDialogManager(host).dismissLoadingDialog();
        final ConfigInfo info = (ConfigInfo)result.getData();
        // A null config ends the flow once the loading dialog is closed.
        if (info != null) 
        {
        	CacheUtil.APP_URL = info.getUrl();
            // Any string difference prompts an update, not only a higher version; for example, a
            // current "2.0" against a server "1.9" still shows the dialog.
            if (!info.getVersion().equals(this.currentVersion)) 
            {
            	String msg = info.getDescription();
                MainTabHost.getDialogManager(host).showUpdateDialog(host, "升级提示 v" + info.getVersion(), msg, new ApkDownloadListener(this, info), new CityTipsCancelListener(this));
            } 
            else 
            {
                this.host.sendBroadcast(new Intent("broadcast.showChangeCityTips.corn"));
            }
        }
	}

	@Override
	public final void Exception(final String msg)
	{
		// On failure, neither the update dialog nor the city-tips broadcast follows.
		MainTabHost.getDialogManager(host).dismissLoadingDialog();
	}
	
	
	final String currentVersion;
	final MainTabHost host;
}
