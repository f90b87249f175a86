/*
 * Handles the reply to an info update sent from the activation screen. Success stores the address
 * field's text and the email in the cached user and closes with RESULT_OK. Failure re-enables the
 * submit button and shows the message.
 */
package unnamed;

import android.app.Activity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserActivateActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class UserInfoModifyCallback implements AsyncTaskCallBack {
    final UserActivateActivity activity;
    final String email;

    public UserInfoModifyCallback(UserActivateActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void Exception(String message) {
        UserActivateActivity.getSubmitButton(activity).setEnabled(true);
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
    }

    @Override
    public final void Success(Object result) {
        // Unlike activation, this leaves the name, the identity id and the authenticated flag
        // untouched.
        CacheUtil.userInfo.setLocation(UserActivateActivity.getAddressEdit(activity).getText().toString());
        CacheUtil.userInfo.setmEmail(email);
        activity.dialogManager.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        ToastUtils.show(activity, "信息修改成功");
        activity.finish();
    }
}
