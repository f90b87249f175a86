/*
 * Runnable posted with a 200 ms delay by CityCountyClickListener and CountyPopupDismissCallback.
 * Both constructors produce the same object, and the byte argument is not stored.
 */
package unnamed;

import com.peldetra.R;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.PopupWindowFactory;

public final class DelayedRestoreRunnable implements Runnable {
	final IndexActivity activity;

	private DelayedRestoreRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	DelayedRestoreRunnable(IndexActivity activity, byte unused) {
		this(activity);
	}

	// Re-enables the area picker and sets the arrow icon to match the popup state
	@Override
	public final void run() {
		this.activity.active = true;
		if (IndexActivity.getPopupFactory(this.activity) != null) {
			IndexActivity.getPopupFactory(this.activity);
			if (PopupWindowFactory.popupWindow != null) {
				// A showing popup gets the disabled-style arrow. A closed popup gets the normal
				// arrow, and the static reference is cleared, so later runs skip this block until
				// a new popup is stored.
				if (PopupWindowFactory.popupWindow.isShowing()) {
					IndexActivity.getIvSubjectExpand(this.activity).setImageDrawable(
							this.activity.getResources().getDrawable(R.drawable.abs__spinner_ab_disabled_focused_holo_dark));
				} else {
					IndexActivity.getIvSubjectExpand(this.activity).setImageDrawable(
							this.activity.getResources().getDrawable(R.drawable.abs__spinner_ab_focused_holo_dark));
					PopupWindowFactory.popupWindow = null;
				}
			}
		}
	}
}
