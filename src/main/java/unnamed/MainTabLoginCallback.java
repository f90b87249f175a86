/*
 * Handles the result of a login from the main tab host. On a non-null result it marks the login
 * manager as logged in, saves the returned token to preferences, saves the user id and password
 * joined by a pipe, and caches the user info. Success and failure both end with a version check,
 * and failure also clears the cached user.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MainTabHost;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;

/**
 * 用户登陆回调
 * 
 */
public final class MainTabLoginCallback implements AsyncTaskCallBack {
    final MainTabHost tabHost;
    final String userId;
    final String password;

    public MainTabLoginCallback(MainTabHost host, String userId,
            String password) {
        tabHost = host;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public final void Success(Object obj) {

            ResultEntity result = (ResultEntity) obj;
            if (result != null) {
                UserInfo info = (UserInfo) result.getData();
                MainTabHost.getLoginManager(tabHost).setIsLogin(true);
                PreferencesUtils.putString(
                        tabHost, "token",
                        info.getToken());
                // The credentials are stored as one string; for user id "u1" and password "pw" the
                // saved value is "u1|pw".
                MainTabHost.getLoginManager(tabHost).saveUseridAndUserPWD(
                        userId + "|" + password);
                CacheUtil.userInfo = info;
            }
            // This runs even when the result is null, so a version check follows every login
            // attempt.
            tabHost.checkVersion();
        }

    @Override
    public final void Exception(String message) {
        tabHost.checkVersion();
        CacheUtil.userInfo = null;
    }
}
