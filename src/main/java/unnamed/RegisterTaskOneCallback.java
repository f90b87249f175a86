/*
 * Reacts to the outcome of an asynchronous registration step: success moves on to sending a code
 * to the mobile number held by the activity, and failure restores the resend controls.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.utils.ToastUtils;

/**
 * Same as the zero variant, except that success reports mode 1 to sendSmsCode.
 */
public final class RegisterTaskOneCallback
    implements AsyncTaskCallBack
{

    @Override
    public final void Success(Object obj)
    {
        activity.sendSmsCode(RegisterUserNewActivity.getMobile(activity), 1);
    }

    @Override
    public final void Exception(String s)
    {
        // Both resend buttons are enabled again before the message is shown, so another attempt
        // can be made after a failure.
        RegisterUserNewActivity.getVoiceResendButton(activity).setEnabled(true);
        RegisterUserNewActivity.getSmsResendButton(activity).setEnabled(true);
        ToastUtils.show(activity, s);
    }

    final RegisterUserNewActivity activity;

    public RegisterTaskOneCallback(RegisterUserNewActivity registeruserNewActivity)
    {
        activity = registeruserNewActivity;
    }
}
