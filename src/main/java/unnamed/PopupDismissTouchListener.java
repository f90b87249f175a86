/*
 * Touch listener that closes the index activity's popup on any touch event and returns false, so
 * the touched view still handles the event normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.IndexActivity;

public final class PopupDismissTouchListener implements View.OnTouchListener {
	final IndexActivity activity;

	public PopupDismissTouchListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		IndexActivity.getPopupFactory(this.activity).dismissPopupWindow();
		return false;
	}
}
