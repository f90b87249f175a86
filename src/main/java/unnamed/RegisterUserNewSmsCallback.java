/*
 * Reacts to a successful verification code request on RegisterUserNewActivity. It shows a tips
 * dialog naming the masked phone, replaces the chosen channel's resend button with its countdown
 * text and starts the shared countdown timer. mode 0 means an SMS code; any other value means a
 * voice call.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 用户注册 发送验证码
 */
public final class RegisterUserNewSmsCallback implements AsyncTaskCallBack
{
	final RegisterUserNewActivity activity;
	final String phone;
	final int mode;

	public RegisterUserNewSmsCallback(final RegisterUserNewActivity activity,final String phone, int mode)
	{
		this.activity = activity;
		this.phone = phone;
		this.mode = mode;
	}
	
	@Override
	public void Success(Object data)
	{
		String mno = "";
		// Masking keeps the first three characters and everything from index 7, so 12345678901
		// becomes 123****8901. A non-empty phone must be at least 7 characters or substring
		// throws. An empty one leaves the number blank in the message.
		if (TextUtils.isEmpty(phone)) {
			mno = "";
		} else {
			String m1 = phone.substring(0, 3);
			String m2 = phone.substring(7, phone.length());
			mno = m1 + "****" + m2;
		}
		String msg;
		if (mode == 0) {
			msg = String.format("验证短信已重新发送到%s,请注意查收!",
					mno);
		} else {
			msg = String
					.format("语音验证码将通过拨打 %s 播报给您，请注意接听并填写来电中听到的4位数字！",
							mno);
		}
		RegisterUserNewActivity.getDialogManager(activity).showTipsDialog(activity, "提示",msg);
		if (mode == 0) {
			RegisterUserNewActivity.getSmsCountdownText(activity).setVisibility(View.VISIBLE);
			RegisterUserNewActivity.getSmsResendButton(activity).setVisibility(View.GONE);
		} else {
			RegisterUserNewActivity.getVoiceCountdownText(activity).setVisibility(View.VISIBLE);
			RegisterUserNewActivity.getVoiceResendButton(activity).setVisibility(View.GONE);
		}
		RegisterUserNewActivity.getCountDownTimer(activity).start();
	}

	@Override
	public void Exception(String message)
	{
		// On failure, both resend buttons are re-enabled whatever the mode.
		RegisterUserNewActivity.getSmsResendButton(activity).setEnabled(true);
		RegisterUserNewActivity.getVoiceResendButton(activity).setEnabled(true);
		ToastUtils.show(activity, message);
	}
};
