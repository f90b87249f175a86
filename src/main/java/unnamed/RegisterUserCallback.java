/*
 * Handles the reply to a user registration request, dismissing the loading dialog in both
 * outcomes. A non-null reply toasts its message and finishes the activity with RESULT_OK, passing
 * the login id back under the "loginID" extra. An exception only toasts the message and leaves the
 * form open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterUserActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 用户注册
 */
public final class RegisterUserCallback implements AsyncTaskCallBack
{
	final RegisterUserActivity activity;
	final String loginId;

	public RegisterUserCallback(final RegisterUserActivity activity, final String loginId)
	{
		this.activity = activity;
		this.loginId = loginId;
	}
	
	@Override
	public void Success(Object data)
	{
		ResultEntity result = (ResultEntity)data;
		RegisterUserActivity.getDialogManager(activity).dismissLoadingDialog();
		// Any non-null reply counts as success; its code field is not checked.
		if(null != result)
		{
			ToastUtils.show(activity, result.getMessage());
			Intent intentLogin = new Intent();
			intentLogin.putExtra("loginID", loginId);
			activity.setResult(Activity.RESULT_OK, intentLogin);
			activity.finish();
		}
	}

	@Override
	public void Exception(String message)
	{
		RegisterUserActivity.getDialogManager(activity).dismissLoadingDialog();
		ToastUtils.show(activity, message);
	}
};
