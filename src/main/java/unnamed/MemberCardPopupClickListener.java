/*
 * On click, hides the member card screen's keyboard first, then opens its card tips view through
 * the popup factory's showViewBottom, anchored on the clicked view.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.UserChangeMemberCard;

public final class MemberCardPopupClickListener implements android.view.View.OnClickListener {
    final UserChangeMemberCard card;

    public MemberCardPopupClickListener(UserChangeMemberCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        UserChangeMemberCard.hideKeyboard(card);
        UserChangeMemberCard.getPopupFactory(card).showViewBottom(view, UserChangeMemberCard.getCardTipsView(card), -1, -1, 0, 0);
    }
}
