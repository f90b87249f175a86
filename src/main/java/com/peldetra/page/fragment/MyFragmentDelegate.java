package com.peldetra.page.fragment;

/**
 * 分步页面(找回密码、注册、绑定手机)的宿主回调，由宿主Activity实现，步骤Fragment通过getActivity()取得。
 */
public interface MyFragmentDelegate
{
	/**
	 * 进入下一步
	 * @param phone 手机号
	 * @param vcode 验证码
	 * @param pwd 密码(绑定手机时为当前登录密码)
	 */
	void nextFragmnet(String phone, String vcode, String pwd);

	/**
	 * 最后一步提交
	 * @param phone 手机号
	 * @param vcode 验证码
	 * @param pwd 密码
	 */
	void commandUser(String phone, String vcode, String pwd);
}
