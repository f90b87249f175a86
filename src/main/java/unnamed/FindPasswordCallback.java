/*
 * Completion callback for the password-reset request, carrying the login id that was used. It
 * closes the loading dialog through the shared DialogManager instance and shows the server
 * message; on success it returns the login id with RESULT_OK and finishes, while errors leave the
 * activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.FindPasswordActivity;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;

public final class FindPasswordCallback implements AsyncTaskCallBack {
    final FindPasswordActivity activity;
    final String loginId;

    public FindPasswordCallback(FindPasswordActivity findPasswordActivity,
                                String loginId) {
        this.activity = findPasswordActivity;
        this.loginId = loginId;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity resultEntity = (ResultEntity) paramObject;
        DialogManager.getInstance().dismissLoadingDialog();
        ToastUtils.show(this.activity, resultEntity.getMessage());

        Intent intent = new Intent();
        // The extra key is "loginID", and callers must read it under exactly that key.
        intent.putExtra("loginID", this.loginId);

        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public final void Exception(String paramString) {
        DialogManager.getInstance().dismissLoadingDialog();
        ToastUtils.show(this.activity, paramString);
    }
}
