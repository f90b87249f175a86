/*
 * Builds the login screen as a plain View and handles its clicks, without being a View itself.
 * getView must run first: it inflates login_view, takes the LoginManager component, pre-fills the
 * saved user ID and registers this object as the click listener of the four controls. onClick
 * passes back, forgot-password and register taps straight to the IHandlerClick. The login tap
 * checks both fields, shows the shared loading dialog and starts userLogin with a
 * LoginResultCallback built from this view and the entered credentials. The static getters give
 * code outside the instance the manager, context, handler and dialog manager.
 */
package com.peldetra.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.LoginManager;
import com.peldetra.sys.ComponentEngine;
import com.peldetra.utils.ToastUtils;

import unnamed.LoginResultCallback;

/**
 * 登录界面视图
 */
public class LoginView implements View.OnClickListener
{
	private Context context;
	private DialogManager dialogManager = DialogManager.getInstance();// 对话框管理器
	private View rootView;// 加载布局视图

	private ImageView backButton;
	private TextView forgetPasswordButton;
	private ClearEditText userIdInput;
	private ClearEditText passwordInput;
	private Button loginButton;
	private TextView registerButton;

	private LoginManager loginManager;
	/**
	 * Supplied by the hosting screen. This class calls back, forgetPassword and register on it,
	 * but never loginSuccess.
	 */
	private IHandlerClick handler;// 界面回调

	/**
	 * 前端界面视图获取
	 *
	 * @param _context
	 *            所属上下文
	 * @param _handler
	 *            界面回调
	 * @return 返回视图对象
	 */
	public View getView(Context _context, IHandlerClick _handler)
	{
		context = _context;
		handler = _handler;
		rootView = LayoutInflater.from(context).inflate(R.layout.login_view,
				null);
		// Login requests go through this component instance, while the saved ID below is read from
		// a newly constructed LoginManager.
		loginManager = ComponentEngine.getInstance().getComponent(
				LoginManager.class);

		backButton = (ImageView) rootView.findViewById(R.id.iv_back);
		forgetPasswordButton = (TextView) rootView
				.findViewById(R.id.tv_forgetpassword);

		userIdInput = (ClearEditText) rootView.findViewById(R.id.et_userid);
		passwordInput = (ClearEditText) rootView.findViewById(R.id.et_password);
		loginButton = (Button) rootView.findViewById(R.id.btn_login);
		registerButton = (TextView) rootView.findViewById(R.id.tv_register);

		// 设置默认用户ID
		String userID = new LoginManager().getUserID();
		// A null or empty saved ID leaves the field blank.
		if (!TextUtils.isEmpty(userID))
			userIdInput.setText(userID);

		backButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		// The branches compare by identity, so only the exact views wired in getView match. A
		// click from any other view falls through and does nothing.
		if (backButton == v)
		{
			handler.back();
		}
		else if (forgetPasswordButton == v)
		{
			// 点击忘记密码
			handler.forgetPassword();
		}
		// 按钮登录的触发事件
		else if (loginButton == v)
		{
			// 获取用户ID输入框和密码输入框内容
			String userId = userIdInput.getText().toString();
			// Only empty strings are rejected. A value made of spaces passes to userLogin
			// unchanged.
			String password = passwordInput.getText().toString();
			// 检验用户账号部分是否为空
			if (userId == null || userId.length() == 0)
			{
				ToastUtils.show(context,
						"用户名/手机号码/身份证/ID不能为空.");
				return;
			}
			// 检验密码部分是否为空
			if (password == null || password.length() == 0)
			{
				ToastUtils.show(context,
						"密码不能为空.");
				return;
			}
			// 加载对话框
			dialogManager.showLoadingDialog(context);
			// The loading dialog opens before the request starts, and nothing in this class
			// dismisses it. The context must be an Activity, because showLoadingDialog casts it to
			// size the dialog.
			loginManager.userLogin(userId, password,
					new LoginResultCallback(this, userId, password));
		}
		else if (registerButton == v)
		{
			handler.register();
		}
	}

	public static LoginManager getLoginManager(LoginView view){return view.loginManager;}
	public static Context getContext(LoginView view){return view.context;}
	public static IHandlerClick getHandler(LoginView view){return view.handler;}
	public static DialogManager getDialogManager(LoginView view){return view.dialogManager;}

	/**
	 * 登录触发的监听事件
	 */
	public interface IHandlerClick
	{
		// 返回的监听事件
		void back();

		// 忘记密码的监听事件
		void forgetPassword();

		// 登录成功的监听事件
		void loginSuccess();

		// 注册操作的监听事件
		void register();
	}
}
