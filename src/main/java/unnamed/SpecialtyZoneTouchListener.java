/*
 * Dismisses the specialty zone popup on any touch of the view it is attached to. It returns false,
 * so the touch is not consumed and normal handling of the event goes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        SpecialtyZoneActivity.getPopupFactory(activity).dismissPopupWindow();
        return false;
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneTouchListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
