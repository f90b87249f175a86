/*
 * Handles the reply to a password update. Both outcomes re-enable the submit button and show a
 * toast. Success also saves the login pair through LoginManager and finishes the screen.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.LoginManager;
import com.peldetra.page.UpdatePasswordActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class UpdatePasswordCallback implements AsyncTaskCallBack {
    final UpdatePasswordActivity activity;
    /**
     * The new password is kept from the request, so the saved pair uses it and not anything from
     * the reply.
     */
    final String password;

    public UpdatePasswordCallback(UpdatePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void Exception(String message) {
        UpdatePasswordActivity.getSubmitButton(activity).setEnabled(true);
        ToastUtils.show(activity, message);
    }

    @Override
    public final void Success(Object result) {
        // Only the reply's message is used.
        ResultEntity entity = (ResultEntity) result;
        UpdatePasswordActivity.getSubmitButton(activity).setEnabled(true);
        // Stored as "mobile|password" for the next automatic login
        (new LoginManager()).saveUseridAndUserPWD((new StringBuilder(String.valueOf(CacheUtil.userInfo.getmMobile()))).append("|").append(password).toString());
        ToastUtils.show(activity, entity.getMessage());
        activity.finish();
    }
}
