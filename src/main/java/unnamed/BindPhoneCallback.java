/*
 * Completion callback for binding a phone number, carrying the number that was submitted. The
 * cached user's mobile is updated only on success, before RESULT_OK is set and the activity
 * finishes; on error the dialog closes, the message is shown and nothing in the cache changes.
 */
package unnamed;

import android.app.Activity;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.BindPhoneActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

public final class BindPhoneCallback implements AsyncTaskCallBack {
    final BindPhoneActivity activity;
    final String mobile;

    public BindPhoneCallback(BindPhoneActivity bindPasswordActivity,
                             String mobile) {
        this.activity = bindPasswordActivity;
        this.mobile = mobile;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity resultEntity = (ResultEntity) paramObject;
        BindPhoneActivity.getDialogManager(this.activity).dismissLoadingDialog();
        ToastUtils.show(this.activity, resultEntity.getMessage());

        // Keeps the in-memory user in step with the server without reloading the user record.
        CacheUtil.userInfo.setmMobile(this.mobile);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void Exception(String paramString) {
        BindPhoneActivity.getDialogManager(this.activity).dismissLoadingDialog();
        ToastUtils.show(this.activity, paramString);
    }
}
