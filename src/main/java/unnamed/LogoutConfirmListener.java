/*
 * When the user confirms logout, this drops the cached user, finishes the user info screen and
 * then calls LoginManager.logOut. Any code that reads CacheUtil.userInfo afterwards gets null.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.manager.LoginManager;
import com.peldetra.page.UserInfoActivity;
import com.peldetra.sys.CacheUtil;

public final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    public LogoutConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CacheUtil.userInfo = null;
        activity.finish();
        (new LoginManager()).logOut();
    }
}
