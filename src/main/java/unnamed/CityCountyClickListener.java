/*
 * Opens the county picker popup below the tapped view. The activity's active flag guards it so
 * repeated taps cannot stack popups. The flag is cleared here and set back by
 * DelayedRestoreRunnable 200 ms after opening and again 200 ms after the popup is dismissed.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.IndexActivity;
import com.peldetra.view.CityCountyInfoView;

public final class CityCountyClickListener implements View.OnClickListener {
	final IndexActivity activity;
	final CityCountyInfoView infoView;

	public CityCountyClickListener(IndexActivity activity, CityCountyInfoView infoView) {
		this.activity = activity;
		this.infoView = infoView;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.active) {
			IndexActivity.getPopupFactory(this.activity).showViewBottom(view, this.infoView, -1, -1, 0, 0);
			this.infoView.initData();
			IndexActivity.getHandler(this.activity).postDelayed(new DelayedRestoreRunnable(this.activity, (byte) 0),
					200L);
			IndexActivity.getPopupFactory(this.activity)
					.setDimissCallBackListener(new CountyPopupDismissCallback(this));
			this.activity.active = false;
		}
	}
}
