/*
 * Gson TypeToken subclass that captures ResultEntity<UserInfo> at runtime for UserLoginTask's
 * parse call.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;

/**
 * 类描述：用户登录匿名子类
 */
final class UserInfoToken extends TypeToken<ResultEntity<UserInfo>> {
	UserInfoToken(UserLoginTask userLoginTask) {
		this.userLoginTask = userLoginTask;
	}
	final UserLoginTask userLoginTask;

}
