/*
 * First step of registration on RegisterUserNewActivity. A non-null reply starts an automatic
 * login with the same mobile and password, handled by RegisterUserNewLoginCallback. The loading
 * dialog is not dismissed on success here, so it stays up through the login request. An exception
 * dismisses it and toasts the message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.LoginManager;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 用户注册
 */
public final class RegisterUserNewCallback implements AsyncTaskCallBack
{
	final RegisterUserNewActivity activity;

	public RegisterUserNewCallback(final RegisterUserNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void Success(Object data)
	{
		ResultEntity result = (ResultEntity)data;
		if(null != result)
		{
			LoginManager loginManager = new LoginManager();
			loginManager.userLogin(
					RegisterUserNewActivity.getMobile(activity), 
					RegisterUserNewActivity.getPassword(activity),
					new RegisterUserNewLoginCallback(this));
		}
	}

	@Override
	public void Exception(String message)
	{
		RegisterUserNewActivity.getDialogManager(activity).dismissLoadingDialog();
		ToastUtils.show(activity, message);
	}
};
