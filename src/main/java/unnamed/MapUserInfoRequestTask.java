/*
 * Built with a full url and HashMap parameters, the task parses the response string into a
 * ResultEntity<UserInfo> through UserInfoTypeToken and forwards it to the callback.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.HashMap;

/** 获取用户个人信息的异步任务 */
public final class MapUserInfoRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;
	
	public MapUserInfoRequestTask(String url, HashMap params, AsyncTaskCallBack cb) {
		super(url, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		try {
			final ResultEntity<UserInfo> res = (ResultEntity<UserInfo>) JsonParser.json2Object(result, new UserInfoTypeToken(this).getType());
			// This entity is tested with Success() and read with getMsg(), not with the
			// isSuccess()/getMessage() pair that the ip-based tasks use.
			if (res.Success()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMsg());
			}
		} catch (Exception e) {
			callback.Exception("获取数据异常!");
		}
	}

}
