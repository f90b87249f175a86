/*
 * Wraps a call to MainTabHost.downloadApk with the given config, so the call can be posted and run
 * later.
 */
package unnamed;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.page.MainTabHost;

public final class ShowUpdateRunnable implements Runnable
{
	public ShowUpdateRunnable(final MainTabHost host, final ConfigInfo configinfo)
	{
		this.host = host;
		this.info = configinfo;
	}

	@Override
	public final void run()
	{
		MainTabHost.downloadApk(host, info);
	}

	
	
	final ConfigInfo info;
	final MainTabHost host;
}
