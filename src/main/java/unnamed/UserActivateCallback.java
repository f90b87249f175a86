/*
 * Handles the reply to account activation. On success it copies the submitted name, identity id
 * and email, plus the address field's text, into the cached user, marks the user authenticated and
 * closes with RESULT_OK. On failure it re-enables the submit button and shows the message.
 */
package unnamed;

import android.app.Activity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserActivateActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class UserActivateCallback implements AsyncTaskCallBack {
    final UserActivateActivity activity;
    final String email;
    final String identityId;
    final String name;

    public UserActivateCallback(UserActivateActivity activity, String name, String identityId, String email) {
        this.activity = activity;
        this.name = name;
        this.identityId = identityId;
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
        CacheUtil.userInfo.setmName(name);
        CacheUtil.userInfo.setmIdentityId(identityId);
        CacheUtil.userInfo.setAuthenticate(true);
        // The location is read from the address field when the reply arrives, not when the request
        // was submitted, so any edit made while waiting is what gets cached.
        CacheUtil.userInfo.setLocation(UserActivateActivity.getAddressEdit(activity).getText().toString());
        CacheUtil.userInfo.setmEmail(email);
        activity.dialogManager.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        ToastUtils.show(activity, "认证成功");
        activity.finish();
    }
}
