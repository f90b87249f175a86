/*
 * Handles login requests and the login state kept in shared preferences. userLogin and
 * checkPassword post parameters to member endpoints through tasks given this manager and the
 * caller's callback. The other methods use the isLogin, UserEncryp and UserID keys through the
 * context taken at construction. logOut also clears CacheUtil.userInfo but leaves UserID, so
 * getUserID still returns the last saved id after logging out.
 */
package com.peldetra.manager;

import android.content.Context;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.sys.SystemInfo;
import com.peldetra.utils.AES;
import com.peldetra.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.LoginVoidTask;
import unnamed.UserLoginTask;

public class LoginManager {
    private Context context;

    public LoginManager() {
        context = SystemInfo.getInstance().getContext();
    }

    /**
     * 用户登录：
     *
     * @param loginId
     * @param password
     * @param callBack
     */
    public void userLogin(String loginId, String password, AsyncTaskCallBack<ResultEntity<UserInfo>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("loginId", loginId));
        params.add(new BasicNameValuePair("password", password));
        // userType is always sent as member.
        params.add(new BasicNameValuePair("userType", "member"));

        new UserLoginTask(this, Environment.SERVICE_API_URL, "/api/open/member/login.json", params, callBack).execute();
    }

    /**
     * 校对用户密码：
     *
     * @param userPass
     * @param token
     * @param callBack
     */
    public void checkPassword(String userPass, String token, AsyncTaskCallBack<ResultEntity<Void>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("password", userPass));
        params.add(new BasicNameValuePair("token", token));

        // The password check goes to the bind_mobile1 endpoint together with the session token.
        new LoginVoidTask(this, Environment.SERVICE_API_URL, "/api/pri/member/bind_mobile1.json", params, callBack).execute();
    }

    // 设置系统保存的用户是否登录
    public void setIsLogin(boolean flag) {
        PreferencesUtils.putBoolean(context, "isLogin", flag);
    }

    /**
     * 退出登录
     */
    public void logOut() {
        PreferencesUtils.putBoolean(context, "isLogin", false);
        // Overwrites the saved credentials with an empty string rather than removing the key.
        PreferencesUtils.putString(context, "UserEncryp", "");
        CacheUtil.userInfo = null;
    }

    // 保存登陆时输入的用户名和密码
    public void saveUseridAndUserPWD(String userID_PWD) {
        // The whole input, id and password together, is encoded and stored under UserEncryp.
        String base64 = AES.encryptBASE64(userID_PWD);
        PreferencesUtils.putString(context, "UserEncryp", base64);

        // Input is expected as id|password, and the pipe is escaped because split takes a regex.
        // E.g. "u100|pw" stores UserID "u100"; input without a pipe stores the whole string as
        // UserID.
        String[] strs = userID_PWD.split("\\|");
        String userID = strs[0];
        PreferencesUtils.putString(context, "UserID", userID);
    }

    // 获取登陆时输入的用户名和密码
    public String getUseridAndUserPWD() {
        String base64 = PreferencesUtils.getString(context, "UserEncryp", "");
        return AES.decryptBASE64(base64);
    }

    /**
     * 获取已登录用户的ID
     */
    public String getUserID() {
        return PreferencesUtils.getString(context, "UserID");
    }
}
