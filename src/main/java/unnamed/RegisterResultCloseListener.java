/*
 * Closes the registration result screen when its bound view is clicked, by finishing the activity
 * passed in at construction.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.RegisterUserResultActivity;

public final class RegisterResultCloseListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final RegisterUserResultActivity activity;

    private RegisterResultCloseListener(RegisterUserResultActivity registeruserresultactivity)
    {
        activity = registeruserresultactivity;
    }

    /**
     * Delegates to the private constructor; only the activity is stored, and the byte argument
     * changes nothing.
     */
    public RegisterResultCloseListener(RegisterUserResultActivity registeruserresultactivity, byte marker)
    {
        this(registeruserresultactivity);
    }
}
