/*
 * Dismiss hook for the county popup that schedules DelayedRestoreRunnable 200 ms later on the
 * index activity's handler, which re-enables the picker and updates the arrow icon.
 */
package unnamed;

import com.peldetra.page.IndexActivity;
import com.peldetra.utils.PopupWindowFactory;

final class CountyPopupDismissCallback implements PopupWindowFactory.IDimissCallBack {
	final CityCountyClickListener outer;

	CountyPopupDismissCallback(CityCountyClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void dimissCallBack() {
		IndexActivity.getHandler(this.outer.activity)
				.postDelayed(new DelayedRestoreRunnable(this.outer.activity, (byte) 0), 200L);
	}
}
