/*
 * Counts down the verification-code resend wait for RegisterUserNewActivity, reading its smstype
 * to decide whether the text or the voice row shows the remaining seconds. While ticking, the
 * other channel's countdown view is disabled; when time runs out, the active countdown hides, its
 * resend button reappears and both resend buttons are enabled again.
 */
package com.peldetra.page;

import android.os.CountDownTimer;
import android.view.View;

public class RegisterUserNewActivity$MyCountDownTimer extends CountDownTimer {
    final RegisterUserNewActivity activity;
    String resendFormat = "(%sS)重新获取";

    public RegisterUserNewActivity$MyCountDownTimer(RegisterUserNewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.smstype == 0) {
            // Integer division truncates, so 119500 ms left is shown as 119 in the resend text.
            RegisterUserNewActivity.getSmsCountdownText(activity).setText(String.format(resendFormat, millisUntilFinished / 1000));
            RegisterUserNewActivity.getVoiceCountdownText(activity).setEnabled(false);
        } else {
            RegisterUserNewActivity.getSmsCountdownText(activity).setEnabled(false);
            RegisterUserNewActivity.getVoiceCountdownText(activity).setText(String.format(resendFormat, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (activity.smstype == 0) {
            RegisterUserNewActivity.getSmsCountdownText(activity).setVisibility(View.GONE);
            RegisterUserNewActivity.getSmsResendButton(activity).setVisibility(View.VISIBLE);
        } else {
            RegisterUserNewActivity.getVoiceCountdownText(activity).setVisibility(View.GONE);
            RegisterUserNewActivity.getVoiceResendButton(activity).setVisibility(View.VISIBLE);
        }

        RegisterUserNewActivity.getSmsResendButton(activity).setEnabled(true);
        RegisterUserNewActivity.getVoiceResendButton(activity).setEnabled(true);
    }
}
