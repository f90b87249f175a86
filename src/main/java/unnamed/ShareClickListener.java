/*
 * Routes clicks on MoreActivity's share rows to the matching ShareDemo call with
 * CacheUtil.APP_URL. It then asks MerchantManager to update points, with the reply going to
 * PointCallback.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.MerchantManager;
import com.peldetra.page.MoreActivity;
import com.peldetra.share.ShareDemo;
import com.peldetra.sys.CacheUtil;

public final class ShareClickListener implements View.OnClickListener {

	private final MoreActivity activity;

	public ShareClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		if (SystemClock.elapsedRealtime()
				- SystemApplication.mLastClickTime < 500L) {
			return;
		}

		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();

		switch (v.getId()) {
		case R.id.layout_more_share_wxpyq:
			ShareDemo.wxZone(activity, CacheUtil.APP_URL);
			break;
		case R.id.layout_more_share_wxf:
			ShareDemo.wxFriends(activity, CacheUtil.APP_URL);
			break;

		case R.id.layout_more_share_qq:
			ShareDemo.qqFriends(activity, activity.qqListener,CacheUtil.APP_URL);

			break;
		case R.id.layout_more_share_qqzone:
			ShareDemo.qqZone(activity, activity.qqListener,CacheUtil.APP_URL);

			break;

		default:
			break;
		}

		// This runs for every click that passes the time check, including ids that reach default.
		// With no user the id sent is empty.
		MerchantManager.netModifyPoint(
				CacheUtil.userInfo != null ? CacheUtil.userInfo.getmId() : "",
				"1", new PointCallback(this));

	}
}
