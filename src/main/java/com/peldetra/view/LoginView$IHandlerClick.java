package com.peldetra.view;

/**
 * 登录触发的监听事件
 */
public interface LoginView$IHandlerClick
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
