/*
 * Handles the version-check reply for MoreActivity. It closes the loading dialog and stores the
 * size and download URL, then either offers an update dialog or reports that the app is current.
 */
package unnamed;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MoreActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class UpdateCheckCallback implements AsyncTaskCallBack {

	final MoreActivity activity;
	final String version;
	
	public UpdateCheckCallback(MoreActivity activity, String version) {
		this.activity = activity;
		this.version = version;
	}
	
	@Override
	public void Success(Object info) {
		// info must be a non-null ResultEntity.
		ResultEntity resultInfo = (ResultEntity) info;
		MoreActivity.getDialogManager(activity).dismissLoadingDialog();
		ConfigInfo config = (ConfigInfo) resultInfo.getData();
		if (config != null) {
			activity.progress = config.getSize();
			// The APP_URL set here is also the link that ShareClickListener shares.
			CacheUtil.APP_URL = config.getUrl();

			String c = config.getVersion();

			// Versions are compared only for equality, so any mismatch, older or newer, offers the
			// update. config.getVersion must be non-null.
			if (!c.equals(version)) {

				String message = config.getDescription();

				MoreActivity.getDialogManager(activity).showUpdateDialog(activity, "升级提示 v" + config.getVersion(), message,
						new UpdateConfirmListener(this, config),
						new UpdateCancelListener(this));

			} else {

				ToastUtils.show(activity, "当前已经是最新版本");
			}

		}
	}

	@Override
	public void Exception(String exception) {
		MoreActivity.getDialogManager(activity).dismissLoadingDialog();

	}

}
