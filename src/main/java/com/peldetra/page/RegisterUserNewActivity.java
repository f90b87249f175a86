/*
 * Quick registration: the user enters a mobile number, obtains a verification code by text or
 * voice, sets a password twice, may type or scan a referral code, and must tick the agreement box
 * before registering. The resend buttons validate the number and open a verification dialog;
 * sendToMobileText and sendToMobileVoice disable both resend buttons and check the number with
 * UserManager, and sendSmsCode asks SmsManager for a "register" code. smstype records the chosen
 * channel and steers the countdown timer, and the static accessors let other classes read private
 * fields and views.
 */
package com.peldetra.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.SmsManager;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.VerifyDialogFragment;
import com.peldetra.utils.RegExpUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.zxing.activity.CaptureActivity;

import unnamed.RegisterUserNewCallback;
import unnamed.RegisterUserNewSmsCallback;
import unnamed.RegisterTaskZeroCallback;
import unnamed.RegisterTaskOneCallback;

/**
 * 快速注册
 *
 */
public class RegisterUserNewActivity extends BaseActivity implements OnClickListener, 
																	OnCheckedChangeListener {
	/**
	 * mobile is assigned only in checkMobile; sendToMobileText, sendToMobileVoice and the register
	 * path read it, so a passing check must come first.
	 */
	private String mobile, smsCode, password, confirmPassword, referralCode;
	private LoginManager loginManager;
	private HeaderBarView headerBar;
	private ClearEditText mobileEdit, smsCodeEdit, passwordEdit, confirmPasswordEdit, referralCodeEdit;
	private TextView smsResendButton, smsCountdownText,voiceResendButton, voiceCountdownText, agreementText;
	private CheckBox agreementCheckBox;
	private ImageView scanImage;
	private Button registerButton;
	public String refereeID;
	/**
	 * Request code matched in onActivityResult to recognise the scanner's result.
	 */
	private final int scanRequestCode = 9;
	private DialogManager dialogManager;
	private RegisterUserNewActivity$MyCountDownTimer countDownTimer;
	/**
	 * 0 selects the text channel and 1 voice; it is set just before the verification dialog opens
	 * and read by the countdown timer.
	 */
	public int smstype = 0;//0-文本1-语音
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user_new);
		
		this.dialogManager = DialogManager.getInstance();
		this.loginManager = new LoginManager();
		this.headerBar = (HeaderBarView) $(R.id.header_bar);
		this.headerBar.setTitle("快速注册");
		this.mobileEdit = (ClearEditText) $(R.id.mobileEdit);
		this.smsCodeEdit = (ClearEditText) $(R.id.smsCodeEdit);
		this.smsCountdownText = (TextView) $(R.id.smsCountdownText);
		this.smsResendButton = (TextView) $(R.id.smsResendButton);
		this.smsResendButton.setOnClickListener(this);
		this.voiceCountdownText = (TextView) $(R.id.voiceCountdownText);
		this.voiceResendButton = (TextView) $(R.id.voiceResendButton);
		this.voiceResendButton.setOnClickListener(this);
		this.passwordEdit = (ClearEditText) $(R.id.passwordEdit);
		this.confirmPasswordEdit = (ClearEditText) $(R.id.confirmPasswordEdit);
		this.referralCodeEdit = (ClearEditText) $(R.id.referralCodeEdit);
		this.scanImage = (ImageView) $(R.id.scanImage);
		this.scanImage.setOnClickListener(this);
		this.registerButton = (Button) $(R.id.registerButton);
		this.registerButton.setOnClickListener(this);
		this.agreementCheckBox = (CheckBox) $(R.id.agreementCheckBox);
		this.agreementCheckBox.setOnCheckedChangeListener(this);
		this.agreementText = (TextView) $(R.id.agreementText);
		
		SpannableString spanStr = new SpannableString("《乐享通用户协议》");
		// The span covers the whole bracketed title, and the LinkMovementMethod set below is what
		// lets it receive taps.
		spanStr.setSpan(new RegisterUserNewActivity$MClickableSpan(this, "《乐享通用户协议》", this), 0, "《乐享通用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  
		agreementText.setText("我已阅读并同意  ");
		agreementText.append(spanStr);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// A two-minute countdown with one-second ticks; it is only created here, not started.
		this.countDownTimer = new RegisterUserNewActivity$MyCountDownTimer(this, 120000L, 1000);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling before teardown stops further ticks or finish calls from touching this
		// activity's views after it is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The register button's enabled state follows the agreement box on every change.
		registerButton.setEnabled(isChecked);
	}

	@Override
	public void onClick(View v) {
		// Same shared 500 ms debounce as the other screens: a tap too soon after the last recorded
		// one is ignored without updating the time.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			//防止重复提交
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		
		InputMethodManager imm = (InputMethodManager) 
	            getSystemService(Context.INPUT_METHOD_SERVICE);  
	    // Flag 2 is HIDE_NOT_ALWAYS; the keyboard is hidden on every accepted click before the
	    // button-specific work.
	    if (imm.isActive()) {  
	        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);  
	    }  
	    
		switch (v.getId()) {
		case R.id.registerButton: //快速注册
			smsCode = smsCodeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			referralCode = referralCodeEdit.getText().toString();
			
			boolean checkStatus=true;
			// Checks stop at the first failure, in this order: mobile, code empty, code only
			// whitespace (which TextUtils.isEmpty lets through), password, confirmation, match,
			// then length.
			if (!checkMobile()) {
				checkStatus=false;
			} else if (TextUtils.isEmpty(smsCode)) {
				checkStatus=false;
				ToastUtils.show(this, "请输入短信验证码!");
				smsCodeEdit.setFocusableInTouchMode(true);
				smsCodeEdit.requestFocus();
			} else if (smsCode.trim().equals("")) {
				checkStatus=false;
				ToastUtils.show(this, "验证码不能为空!");
				smsCodeEdit.setFocusableInTouchMode(true);
				smsCodeEdit.requestFocus();
			}else if(TextUtils.isEmpty(password)){
				checkStatus=false;
				ToastUtils.show(this, "请输入密码!");
				this.passwordEdit.setFocusableInTouchMode(true);
				this.passwordEdit.requestFocus();
			}else if(TextUtils.isEmpty(confirmPassword)){
				checkStatus=false;
				ToastUtils.show(this, "请确认密码!");
				this.confirmPasswordEdit.setFocusableInTouchMode(true);
				this.confirmPasswordEdit.requestFocus();
			}else if(!password.equals(confirmPassword)){
				checkStatus=false;
				ToastUtils.show(this, "2次密码不一致!");
				this.confirmPasswordEdit.setFocusableInTouchMode(true);
				this.confirmPasswordEdit.requestFocus();
				this.confirmPasswordEdit.setSelection(
						this.confirmPasswordEdit.getText().toString().length());
			}else if (confirmPassword.length() < 6) {
				checkStatus = false;
				ToastUtils.show(this, "密码长度应在6至32位之间!");
				this.passwordEdit.setFocusableInTouchMode(true);
				this.passwordEdit.requestFocus();
				this.passwordEdit.setSelection(
						this.confirmPasswordEdit.getText().toString().length());
			}
			
			if(checkStatus){
				dialogManager.showLoadingDialog(this);
				// The referral code is sent as typed and may be empty; it is never validated.
				UserManager.registerUser(mobile, password, referralCode, smsCode,
						new RegisterUserNewCallback(this));
			}
			break;
		case R.id.scanImage:
	        Intent openCameraIntent = new Intent(this,CaptureActivity.class);
	        startActivityForResult(openCameraIntent, scanRequestCode);
			break;
		// Both resend buttons validate the number, record the channel and open the verification
		// dialog under the same "dialog" tag.
		case R.id.voiceResendButton:
			if(checkMobile()){
				smstype = 1;
				VerifyDialogFragment verifyDialogFragment = new VerifyDialogFragment();
				verifyDialogFragment.show(getSupportFragmentManager(), "dialog");
			}
			break;
		case R.id.smsResendButton:
			if (checkMobile()) {
				smstype = 0;
				VerifyDialogFragment smsDialogFragment = new VerifyDialogFragment();
				smsDialogFragment.show(getSupportFragmentManager(), "dialog");
			}
			break;
		}
	}

	private boolean checkMobile() {
		mobile = mobileEdit.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtils.show(this, "手机号码不能为空!");
			return false;
		} else if (!RegExpUtil.isMobile(mobile)) {
			ToastUtils.show(this, "请输入正确的手机号码!");
			return false;
		}
		return true;
	}
	
	/**
	 * 处理二维码扫描结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
			// Only a result passing RegExpUtil.isMemberID is used; the split keeps the segment
			// between the first and second '=', so text a=123 fills in 123.
			if (data.getExtras() != null) {
				String result = data.getStringExtra("result");
				if (!RegExpUtil.isMemberID(result)) {
					ToastUtils.show(this, "您扫描的不是发卡组织!");
					return;
				}
				String[] parts = result.split("=");
				String cardId = parts[1]; //发卡公司ID
				referralCodeEdit.setText(cardId);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public static TextView getSmsCountdownText(RegisterUserNewActivity activity) {
		return activity.smsCountdownText;
	}

	public static TextView getVoiceCountdownText(RegisterUserNewActivity activity) {
		return activity.voiceCountdownText;
	}

	public static TextView getSmsResendButton(RegisterUserNewActivity activity) {
		return activity.smsResendButton;
	}

	public static TextView getVoiceResendButton(RegisterUserNewActivity activity) {
		return activity.voiceResendButton;
	}

	public static String getMobile(RegisterUserNewActivity activity) {
		return activity.mobile;
	}

	public static String getPassword(RegisterUserNewActivity activity) {
		return activity.password;
	}

	public static DialogManager getDialogManager(RegisterUserNewActivity activity) {
		return activity.dialogManager;
	}

	public static LoginManager getLoginManager(RegisterUserNewActivity activity) {
		return activity.loginManager;
	}

	public static RegisterUserNewActivity$MyCountDownTimer getCountDownTimer(RegisterUserNewActivity activity) {
		return activity.countDownTimer;
	}

	/**
	 * Sends the code for the given number and channel type with the "register" purpose; the
	 * callback is given both values.
	 */
	public final void sendSmsCode(String mobile,int type)
	{
		SmsManager.sendSMSVerifyCode(mobile, "register", type,
				new RegisterUserNewSmsCallback(this,mobile,type));
	}



	/**
	 * Both resend buttons are disabled before the number check so a second request cannot start
	 * while this one runs; the timer's onFinish enables them again.
	 */
	public void sendToMobileText() {
		smsResendButton.setEnabled(false);
		voiceResendButton.setEnabled(false);
		UserManager.verifyMobileReg(mobile
				, new RegisterTaskZeroCallback(this));
	}

	public void sendToMobileVoice() {
		voiceResendButton.setEnabled(false);
		smsResendButton.setEnabled(false);
		UserManager.verifyMobileReg(mobile
				, new RegisterTaskOneCallback(this));
	}


}
