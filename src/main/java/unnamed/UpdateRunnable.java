/*
 * Wraps MoreActivity.downloadApkFile for the given config, so the download runs on whatever thread
 * executes this Runnable.
 */
package unnamed;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.page.MoreActivity;

public final class UpdateRunnable implements Runnable {
	
	private final MoreActivity activity;
	private final ConfigInfo info;
	
	public UpdateRunnable(MoreActivity activity, ConfigInfo info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void run() {
		MoreActivity.downloadApkFile(activity, info);
	}

}
