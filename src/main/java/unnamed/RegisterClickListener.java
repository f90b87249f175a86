/*
 * On click, starts RegisterUserNewActivity from the user centre screen. The user centre is not
 * finished, so it stays beneath the registration screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.page.UserCentralInfo;

public final class RegisterClickListener implements android.view.View.OnClickListener {
    final UserCentralInfo info;

    public RegisterClickListener(UserCentralInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        info.startActivity(new Intent(info, RegisterUserNewActivity.class));
    }
}
