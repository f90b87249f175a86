/*
 * Handles taps on the index page's activity list. Taps that come within 500 ms of the last
 * accepted tap are dropped. Otherwise the static activity state picks the action: a toast for not
 * started (0) or ended (2), or opening the tapped banner's link (1).
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.app.SystemApplication;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.ToastUtils;

public final class ActivityItemClickListener implements AdapterView.OnItemClickListener
{

	
	public ActivityItemClickListener(final IndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		  // The timestamp lives on the application and is shared across the app. After a tap
		  // accepted at 1000 ms, a tap at 1300 ms is ignored and one at 1600 ms passes; ignored
		  // taps leave the timestamp unchanged.
		  if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500L) 
          {
              SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
              switch (IndexActivity.activityState) 
              {
	              case 0:
	                  ToastUtils.show(activity, "活动还未开始，先去看看别的吧");
	                  break;
	              case 1:
	                  IndexActivity.openBannerLinkFor(activity, activity.banners, position);
	                  break;
	              case 2:
	                  ToastUtils.show(activity, "活动已经结束啦，我们下次再约");
	                  break;
				default:
					break;
              }
          }
	}
	
	final IndexActivity activity;
}
