/*
 * Handles the result of an asynchronous registration step. On success it asks the activity to send
 * a code in mode 0 to its stored mobile number; on failure it re-enables the SMS and voice resend
 * buttons and shows the error text.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.utils.ToastUtils;

public final class RegisterTaskZeroCallback
    implements AsyncTaskCallBack
{

    @Override
    public final void Success(Object obj)
    {
        activity.sendSmsCode(RegisterUserNewActivity.getMobile(activity), 0);
    }

    @Override
    public final void Exception(String s)
    {
        RegisterUserNewActivity.getSmsResendButton(activity).setEnabled(true);
        RegisterUserNewActivity.getVoiceResendButton(activity).setEnabled(true);
        ToastUtils.show(activity, s);
    }

    final RegisterUserNewActivity activity;

    public RegisterTaskZeroCallback(RegisterUserNewActivity registeruserNewActivity)
    {
        activity = registeruserNewActivity;
    }
}
