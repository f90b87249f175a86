/*
 * First step of the phone-verification flow that password recovery, registration and phone binding
 * share; the host activity's type picks the mode when the view is created. After a tap passes the
 * empty and format checks, the number is checked with the server for that mode, and the request
 * gets a callback that holds this fragment and the phone number. goNext then shows a sending label
 * and asks SmsManager to send the code. Static accessors let outside code read the button, the
 * mode flags, the host delegate and the stored password.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peldetra.R;
import com.peldetra.manager.SmsManager;
import com.peldetra.manager.UserManager;
import com.peldetra.page.BindPhoneActivity;
import com.peldetra.page.RegisterUserActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.RegExpUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;

import unnamed.DialPhoneClickListener;
import unnamed.FindPwdNextCallBack;
import unnamed.FindPwdRouteCallBack;
import unnamed.FindPwdSendCodeCallBack;

/**
 * 第一步：输入手机号并获取验证码。宿主决定用途：找回密码(FindPasswordActivity)、注册(RegisterUserActivity)、
 * 绑定手机(BindPhoneActivity，参数"password"为已验证的登录密码)。
 */
public class FindPwdOneFragment extends Fragment implements View.OnClickListener
{
	private ClearEditText phoneEdit;// 手机号
	private ClearEditText refereeEdit;// 推荐人(注册)
	private Button sendCodeButton;// 获取验证码
	private boolean registerMode;
	private boolean bindMobileMode;
	private MyFragmentDelegate nextListener;
	// 绑定手机时交给下一步的登录密码，其它用途为null
	private String password;

	public static Button getSendCodeButton(FindPwdOneFragment fragment)
	{
		return fragment.sendCodeButton;
	}

	public static boolean isRegisterMode(FindPwdOneFragment fragment)
	{
		return fragment.registerMode;
	}

	public static boolean isBindMobileMode(FindPwdOneFragment fragment)
	{
		return fragment.bindMobileMode;
	}

	public static MyFragmentDelegate getNextListener(FindPwdOneFragment fragment)
	{
		return fragment.nextListener;
	}

	/**
	 * Returns password, which stays null unless the host passed one in the arguments.
	 */
	public static String getCurrentFragment(FindPwdOneFragment fragment)
	{
		return fragment.password;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.find_pwd_one_layout, container, false);
		// The host must implement MyFragmentDelegate, or this cast throws ClassCastException.
		nextListener = (MyFragmentDelegate) getActivity();
		// A host that is neither RegisterUserActivity nor BindPhoneActivity leaves both flags
		// false, which is password-recovery mode.
		registerMode = getActivity() instanceof RegisterUserActivity;
		bindMobileMode = getActivity() instanceof BindPhoneActivity;
		// Arguments are optional here; without them password stays null.
		if (getArguments() != null)
		{
			password = getArguments().getString("password");
		}

		phoneEdit = (ClearEditText) view.findViewById(R.id.et_user_phone);
		refereeEdit = (ClearEditText) view.findViewById(R.id.et_uid);
		sendCodeButton = (Button) view.findViewById(R.id.btn_get_checkcode);
		sendCodeButton.setOnClickListener(this);
		// 推荐人只在注册时填写，客服电话只在找回密码时显示
		view.findViewById(R.id.ll_uid).setVisibility(registerMode ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.ll_server).setVisibility(registerMode || bindMobileMode ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.tv_server_tel).setOnClickListener(new DialPhoneClickListener(this));
		return view;
	}

	@Override
	public void onClick(View v)
	{
		String phone = phoneEdit.getText().toString();
		// Empty input is reported before the format check, so each tap shows at most one toast.
		if (TextUtils.isEmpty(phone))
		{
			ToastUtils.show(getActivity(), "手机号码不能为空!");
			return;
		}
		if (!RegExpUtil.isMobile(phone))
		{
			ToastUtils.show(getActivity(), "请输入正确的手机号码!");
			return;
		}
		// 请求期间不可重复点击，回调里恢复
		sendCodeButton.setEnabled(false);
		// Registration checks the number with verifyMobileReg. Binding sends the session token and
		// the verified password with it. Recovery uses the one-argument verifyMobile with a
		// different callback class.
		if (registerMode)
		{
			((RegisterUserActivity) getActivity()).refereeID = refereeEdit.getText().toString();
			UserManager.verifyMobileReg(phone, new FindPwdRouteCallBack(this, phone));
		}
		else if (bindMobileMode)
		{
			UserManager.verifyMobile(CacheUtil.userInfo.getToken(), phone, password,
					new FindPwdRouteCallBack(this, phone));
		}
		else
		{
			UserManager.verifyMobile(phone, new FindPwdNextCallBack(this, phone));
		}
	}

	/**
	 * 发送短信验证码
	 * @param phone 手机号
	 * @param type 用途：findPwd、register、bindMobile
	 */
	public void goNext(String phone, String type)
	{
		// The label changes before the SMS request goes out; the type is passed on unchanged, and
		// the 0 argument is fixed.
		sendCodeButton.setText("正在发送...");
		SmsManager.sendSMSVerifyCode(phone, type, 0, new FindPwdSendCodeCallBack(this, phone));
	}
}
