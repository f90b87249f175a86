/*
 * Handles a login reply by parsing it as ResultEntity<UserInfo> via UserInfoToken, then passes the
 * whole entity to Success, or the entity's message or a fixed text to Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.LoginManager;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述 ：用户登录
 */
public final class UserLoginTask extends RequestServiceTask {

    final LoginManager loginManager;
    final AsyncTaskCallBack callback;

    public UserLoginTask(LoginManager lm, String urlAddress, String method, List params, AsyncTaskCallBack asyncTaskCallBack) {
        super(urlAddress, method, params);
        this.loginManager = lm;
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast is outside the try, so a result that is not a String throws ClassCastException
        // to the caller rather than reaching the callback.
        String json = (String) result;

        try {
            ResultEntity<UserInfo> resultE = JsonParser.json2Object(json, new UserInfoToken(this).getType());

            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }
        } catch (Exception e) {
            // The printed trace is the only record of the cause, since only the fixed text reaches
            // the callback.
            e.printStackTrace();
            callback.Exception("获取数据异常!");
        }
    }

}
