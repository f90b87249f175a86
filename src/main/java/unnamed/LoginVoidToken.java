/*
 * Gson TypeToken subclass that captures ResultEntity<Void> for LoginVoidTask, whose responses
 * carry no data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * 类描述：data字段为空的登录结果类型
 */
final class LoginVoidToken extends TypeToken<ResultEntity<Void>> {

    LoginVoidToken(LoginVoidTask loginVoidTask) {
        this.loginVoidTask = loginVoidTask;
    }
    final LoginVoidTask loginVoidTask;
}
