package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldetra.page.OrderDetailsActivity;

/**
 * Press feedback for the order action buttons.
 */
public final class TouchHighlightListener
  implements View.OnTouchListener
{
  final OrderDetailsActivity activity;

  TouchHighlightListener(OrderDetailsActivity paramOrderDetailsActivity)
  {
    this.activity = paramOrderDetailsActivity;
  }

  // Greys out the touched view while pressed and restores its colour on release
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Views in the first group must be TextViews because of the cast. Any id not listed gets no
    // feedback.
    switch (paramView.getId())
    {
    case 2131559004:
    case 2131558958:
    case 2131559008:
    case 2131559006:
    case 2131559007:
    case 2131559005:
      // ACTION_DOWN (0) greys the text; ACTION_UP (1) or ACTION_CANCEL (3) restores it from a
      // colour resource.
      if (paramMotionEvent.getAction() == 0)
      {
        ((TextView)paramView).setTextColor(-7829368);
      }
      else if ((paramMotionEvent.getAction() == 3) || (paramMotionEvent.getAction() == 1))
      {
        ((TextView)paramView).setTextColor(this.activity.getResources().getColor(2131492937));
      }
      break;
    case 2131559003:
      if (paramMotionEvent.getAction() == 0)
      {
        paramView.setBackgroundColor(-7829368);
      }
      else if ((paramMotionEvent.getAction() == 3) || (paramMotionEvent.getAction() == 1))
      {
        paramView.setBackgroundColor(this.activity.getResources().getColor(2131492941));
      }
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's click listener still fires.
    return false;
  }
}
