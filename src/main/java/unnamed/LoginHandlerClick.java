/*
 * Routes the login view's actions for LoginActivity: success and back close the screen, while
 * register and forget-password open their pages for a result.
 */
package unnamed;

import android.content.Intent;

import com.peldetra.page.FindPasswordActivity;
import com.peldetra.page.LoginActivity;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.view.LoginView;

public final class LoginHandlerClick implements LoginView.IHandlerClick
{
	public LoginHandlerClick(final LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void loginSuccess()
	{
		this.activity.finish();
	}

	@Override
	public final void register()
	{
		final Intent openRegisterPage = new Intent(this.activity, RegisterUserNewActivity.class);
        // Register and find-password both use request code 1, so the result handler sees the same
        // code for either page.
        this.activity.startActivityForResult(openRegisterPage, 1);
	}

	@Override
	public final void back()
	{
		this.activity.finish();
	}

	@Override
	public final void forgetPassword()
	{
		final Intent openFindPasswordPage = new Intent(this.activity, FindPasswordActivity.class);
        this.activity.startActivityForResult(openFindPasswordPage, 1);
	}
	
	
	final LoginActivity activity;
}
