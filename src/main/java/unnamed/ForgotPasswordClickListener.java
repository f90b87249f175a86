/*
 * Opens FindPasswordActivity from the password update screen when the listened view is clicked.
 * The current screen is not finished, so it stays beneath the new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.FindPasswordActivity;
import com.peldetra.page.UpdatePasswordActivity;

public final class ForgotPasswordClickListener implements android.view.View.OnClickListener {
    final UpdatePasswordActivity activity;

    public ForgotPasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(intent);
    }
}
