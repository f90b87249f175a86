/*
 * Second step of the shared phone flow: it shows the masked number, runs a two-minute countdown
 * before a resend link appears, and routes the typed code by host activity. Binding submits
 * straight through commandUser, registration moves on with nextFragmnet, and recovery first checks
 * the code with forgotPwd2 behind a loading dialog. The timer is created in onCreateView and
 * cancelled in onDestroyView. Static accessors expose phone, dialog manager and delegate to other
 * code.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.SmsManager;
import com.peldetra.manager.UserManager;
import com.peldetra.page.BindPhoneActivity;
import com.peldetra.page.RegisterUserActivity;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;

import unnamed.FindPwdResendCallBack;
import unnamed.FindPwdVerifyCallBack;

/**
 * 第二步：输入短信验证码。参数"phone"，绑定手机时另有"password"。绑定手机、注册时验证码随提交一起校验，
 * 找回密码先经find_pwd2校验再进入下一步。
 */
public class FindPwdTwoFragment extends Fragment implements View.OnClickListener
{
	private String phone;
	private String password;
	private boolean bindMobileMode;
	private boolean registerMode;
	/**
	 * Holds one of bindMobile, register or findPwd, the values goNext in FindPwdOneFragment
	 * documents.
	 */
	private String smsType;// 重发验证码的用途
	private TextView countdownText;
	private TextView resendButton;
	private ClearEditText codeEdit;
	private DialogManager dialogManager = DialogManager.getInstance();
	private MyFragmentDelegate nextListener;
	private CountDownTimer countDownTimer;

	public static String getPhone(FindPwdTwoFragment fragment)
	{
		return fragment.phone;
	}

	public static DialogManager getDialogManager(FindPwdTwoFragment fragment)
	{
		return fragment.dialogManager;
	}

	public static MyFragmentDelegate getNextListener(FindPwdTwoFragment fragment)
	{
		return fragment.nextListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.find_pwd_two_layout, container, false);
		nextListener = (MyFragmentDelegate) getActivity();
		// Arguments must be set, because phone is read without a null check; the masking below
		// needs at least 7 characters. password may be null, and only bind mode uses it.
		phone = getArguments().getString("phone");
		password = getArguments().getString("password");
		bindMobileMode = getActivity() instanceof BindPhoneActivity;
		registerMode = getActivity() instanceof RegisterUserActivity;
		// A host that is neither activity gives findPwd.
		smsType = bindMobileMode ? "bindMobile" : registerMode ? "register" : "findPwd";

		// 13812345678 显示为 138****5678
		((TextView) view.findViewById(R.id.tv_phonetips)).setText("验证码已发送到"
				+ phone.substring(0, 3) + "****" + phone.substring(7));
		countdownText = (TextView) view.findViewById(R.id.tv_countdown_tips);
		resendButton = (TextView) view.findViewById(R.id.tv_repeat_send);
		resendButton.setOnClickListener(this);
		codeEdit = (ClearEditText) view.findViewById(R.id.et_code);
		view.findViewById(R.id.btn_verify_checkcode).setOnClickListener(this);

		// Runs 120000 ms with a tick every 1000 ms; integer division drops the fraction, e.g.
		// 45300 ms left shows "(45S)重新获取".
		countDownTimer = new CountDownTimer(120000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished)
			{
				countdownText.setText(String.format("(%sS)重新获取", millisUntilFinished / 1000));
			}

			@Override
			public void onFinish()
			{
				// When time runs out the countdown text hides and the resend link takes its place.
				countdownText.setVisibility(View.GONE);
				resendButton.setVisibility(View.VISIBLE);
			}
		};
		startCountDown();
		return view;
	}

	/**
	 * Shows the countdown and hides resend; it runs at creation and on each resend.
	 */
	private void startCountDown()
	{
		countdownText.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.GONE);
		countDownTimer.start();
	}

	@Override
	public void onDestroyView()
	{
		// Cancelled before the views go, so no later tick writes to a detached TextView.
		countDownTimer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v)
	{
		// Resend restarts the countdown first, so the link hides before the request goes out;
		// FindPwdResendCallBack gets only this fragment.
		if (v == resendButton)
		{
			startCountDown();
			SmsManager.sendSMSVerifyCode(phone, smsType, 0, new FindPwdResendCallBack(this));
			return;
		}
		// The code is trimmed, so input made only of spaces counts as empty.
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code))
		{
			ToastUtils.show(getActivity(), "请输入短信验证码!");
			return;
		}
		if (bindMobileMode)
		{
			// Bind mode skips a separate check and submits phone, code and the password argument
			// at once.
			nextListener.commandUser(phone, code, password);
		}
		else if (registerMode)
		{
			// 注册的验证码随注册请求一起校验
			nextListener.nextFragmnet(phone, code, null);
		}
		else
		{
			// Only recovery shows a loading dialog here, and its callback is also given the typed
			// code.
			dialogManager.showLoadingDialog(getActivity());
			UserManager.forgotPwd2(phone, code, new FindPwdVerifyCallBack(this, code));
		}
	}
}
