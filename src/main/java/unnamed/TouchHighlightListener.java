/*
 * Gives press feedback on the order details action views: six text buttons turn their text grey
 * and the call view its background grey while held, and each returns to a colour resource on
 * release or cancel.
 */
package unnamed;

import android.graphics.Color;
import com.peldetra.R;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldetra.page.OrderDetailsActivity;

public final class TouchHighlightListener
  implements View.OnTouchListener
{
  final OrderDetailsActivity activity;

  /**
   * The activity is only used to read colour resources.
   */
  TouchHighlightListener(OrderDetailsActivity paramOrderDetailsActivity)
  {
    this.activity = paramOrderDetailsActivity;
  }

  // Greys out the touched view while pressed and restores its colour on release
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramView.getId())
    {
    // These ids are cast to TextView, so a view carrying one of them must be a TextView.
    case R.id.delete_view_bottom:
    case R.id.copy_order_num:
    case R.id.review_view_bottom:
    case R.id.confirm_receipt_view_bottom:
    case R.id.pay_view_bottom:
    case R.id.transport_view_bottom:
      // ACTION_DOWN greys the text; ACTION_UP or ACTION_CANCEL restores it from a colour
      // resource.
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
      {
        ((TextView)paramView).setTextColor(Color.GRAY);
      }
      else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL) || (paramMotionEvent.getAction() == MotionEvent.ACTION_UP))
      {
        ((TextView)paramView).setTextColor(this.activity.getResources().getColor(R.color.order_action_text_buying));
      }
      break;
    // The call view changes its background rather than its text, so it needs no cast.
    case R.id.call_view_bottom:
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
      {
        paramView.setBackgroundColor(Color.GRAY);
      }
      else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL) || (paramMotionEvent.getAction() == MotionEvent.ACTION_UP))
      {
        paramView.setBackgroundColor(this.activity.getResources().getColor(R.color.order_tel_bg_buying));
      }
      break;
    // Other ids, and actions such as ACTION_MOVE above, leave the colours unchanged.
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling, including its
    // click listener, still runs.
    return false;
  }
}
