/*
 * Touch listener for OrderTransportActivity that returns true for every event, consuming all
 * touches on the view it is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.OrderTransportActivity;

public final class TouchBlockListener implements View.OnTouchListener {

	final OrderTransportActivity activity;

	public TouchBlockListener(OrderTransportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
