/*
 * Closes the member card screen's popup on any touch of the watched view. Returning false leaves
 * the event unconsumed, so the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.UserChangeMemberCard;

public final class MemberCardTouchListener implements android.view.View.OnTouchListener {
    final UserChangeMemberCard card;

    public MemberCardTouchListener(UserChangeMemberCard card) {
        this.card = card;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        UserChangeMemberCard.getPopupFactory(card).dismissPopupWindow();
        return false;
    }
}
