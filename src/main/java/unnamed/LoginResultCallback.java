/*
 * Handles the server's answer to a login request made with the given account and password. On
 * success it marks the user logged in, stores the credentials and token, caches the user info and
 * tells the login view's handler. On failure it shows the error text in a toast. Both paths close
 * the loading dialog.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.LoginView;

/**
 * 登录 请求 服务器 回调 实现
 *
 */
public final class LoginResultCallback implements AsyncTaskCallBack {
	
	// 登录View，外部类 LoginView
	private final LoginView loginView;
	// 登录用户名
	private final String account;
	// 登录密码
	private final String password;
	
	public LoginResultCallback(LoginView loginView,String account, String password) {
		this.loginView = loginView;
		this.account = account;
		this.password = password;
	}

	@Override
	public final void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		// A null result skips all login bookkeeping but still closes the loading dialog below.
		if (entity != null) {
			// The token is read from this object below, so a non-null entity must carry non-null
			// user data.
			UserInfo userInfo = (UserInfo) entity.getData();// 登录成功后用户的基本信息封装
			LoginView.getLoginManager(loginView).setIsLogin(true);// 设置登录值为true,用户的状态
			//保存密码
			LoginView.getLoginManager(loginView).saveUseridAndUserPWD(
					account + "|" + password);
			// 保存token后续调用接口需token验证
			PreferencesUtils.putString(LoginView.getContext(loginView),
					"token", userInfo.getToken());
			CacheUtil.userInfo = userInfo;
			// 通知外部登录结果
			LoginView.getHandler(loginView).loginSuccess();
		}
		// 关闭加载对话框
		LoginView.getDialogManager(loginView).dismissLoadingDialog();
	}

	@Override
	public final void Exception(String result) {
		// 关闭加载对话框
		LoginView.getDialogManager(loginView).dismissLoadingDialog();
		// 显示提示
		ToastUtils.show(LoginView.getContext(loginView), result);
	}

}
