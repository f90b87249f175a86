/*
 * Handles the server reply to a member card change. Both outcomes re-enable the submit button,
 * close the loading dialog and show a toast. Only success updates the cached user's card id,
 * clears the change-card flag and closes the screen with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserChangeMemberCard;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class ChangeMemberCardCallback implements AsyncTaskCallBack {
    final UserChangeMemberCard card;
    final String cardId;

    public ChangeMemberCardCallback(UserChangeMemberCard card, String cardId) {
        this.card = card;
        this.cardId = cardId;
    }

    @Override
    public final void Exception(String message) {
        UserChangeMemberCard.getSubmitButton(card).setEnabled(true);
        card.dialogManager.dismissLoadingDialog();
        ToastUtils.show(card, message);
    }

    @Override
    public final void Success(Object result) {
        ResultEntity entity = (ResultEntity)result;
        UserChangeMemberCard.getSubmitButton(card).setEnabled(true);
        card.dialogManager.dismissLoadingDialog();
        ToastUtils.show(card, entity.getMessage());
        // The id comes from the constructor argument, not from the reply, so the caller must pass
        // the card id that was submitted.
        CacheUtil.userInfo.setcId(cardId);
        CacheUtil.userInfo.setIsChangeCard(false);
        card.setResult(Activity.RESULT_OK);
        card.finish();
    }
}
