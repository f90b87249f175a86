/*
 * Gives the order row's action buttons press feedback: the text turns gray on touch down and
 * returns to the blue colour resource on up or cancel. Returning false lets the touch continue to
 * the button's click listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.page.OrderListActivity;

public final class TextColorTouchListener implements View.OnTouchListener {

    final OrderListActivity activity;

	TextColorTouchListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		// Only the five action-button ids are recoloured; any other view passes through unchanged.
		switch (id) {
		case R.id.listview_item_order_list_action_cancel:
		case R.id.listview_item_order_list_action_pay:
		case R.id.listview_item_order_list_action_complain:
		case R.id.listview_item_order_list_action_receive:
		case R.id.listview_item_order_list_action_evaluate:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((TextView) v).setTextColor(Color.GRAY);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getAction() == MotionEvent.ACTION_UP) {
				((TextView) v).setTextColor(activity.getResources().getColor(R.color.blue));
			}
			break;
		}
		return false;
	}
}
