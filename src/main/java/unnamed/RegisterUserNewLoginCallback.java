/*
 * Second step after registration on RegisterUserNewActivity, handling the automatic login reply.
 * Success marks the user logged in, saves the credentials, caches the returned UserInfo and opens
 * RegisterUserResultActivity. A failed login still finishes the activity, returning the mobile as
 * loginID with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.page.RegisterUserResultActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;

/**
 * 注册后的自动登录
 */
final class RegisterUserNewLoginCallback implements AsyncTaskCallBack
{
	final RegisterUserNewCallback callback;

	RegisterUserNewLoginCallback(final RegisterUserNewCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void Success(Object data)
	{
		ResultEntity result = (ResultEntity)data;
		RegisterUserNewActivity.getDialogManager(callback.activity).dismissLoadingDialog();
		if(null != result)
		{
			// The reply's data must be a UserInfo. The cast comes before any state changes, so a
			// wrong type throws before the login is recorded.
			UserInfo returnUser = (UserInfo)result.getData();
			RegisterUserNewActivity.getLoginManager(callback.activity).setIsLogin(true);
			// The credentials are saved as one string, mobile then password joined by "|". For
			// example, mobile 123 and password abc become "123|abc".
			RegisterUserNewActivity.getLoginManager(callback.activity).saveUseridAndUserPWD(
			RegisterUserNewActivity.getMobile(callback.activity) + "|" + RegisterUserNewActivity.getPassword(callback.activity));
			CacheUtil.userInfo = returnUser;
			//跳转
			Intent intent = new Intent(callback.activity, RegisterUserResultActivity.class);
			callback.activity.startActivity(intent);
			callback.activity.finish();
		}
	}

	@Override
	public void Exception(String message)
	{
		RegisterUserNewActivity.getDialogManager(callback.activity).dismissLoadingDialog();
		ToastUtils.show(callback.activity, "获取注册信息返回异常");
		// This path still closes the activity with RESULT_OK and the mobile under "loginID", the
		// same extra RegisterUserCallback returns.
		Intent intentLogin = new Intent();
		intentLogin.putExtra("loginID", RegisterUserNewActivity.getMobile(callback.activity));
		callback.activity.setResult(Activity.RESULT_OK, intentLogin);
		callback.activity.finish();
	}
};
