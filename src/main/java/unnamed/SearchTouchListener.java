/*
 * Touch listener that opens the customer search screen only on ACTION_DOWN, so one press starts it
 * once rather than again on move or up events. Returning false lets the view continue its own
 * touch handling.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.IndexActivity;
import com.peldetra.page.SearchCustomerActivity;

public final class SearchTouchListener implements View.OnTouchListener {
	final IndexActivity activity;

	public SearchTouchListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			this.activity.startActivity(new Intent(this.activity, SearchCustomerActivity.class));
		return false;
	}
}
