/*
 * Gson type token that captures ResultEntity<UserInfo>; MapUserInfoRequestTask creates a new one
 * for each parse.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;

final class UserInfoTypeToken extends TypeToken<ResultEntity<UserInfo>> {

	UserInfoTypeToken(MapUserInfoRequestTask task) {
		super();
		this.task = task;
	}
	
	private final MapUserInfoRequestTask task;

}
