/*
 * Handles a login call whose response carries no data: the JSON is parsed as ResultEntity<Void>
 * via LoginVoidToken, and only the status and message matter.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.LoginManager;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * 类描述： 登录 返回json对象中data字段为null/不返回data
 */
public final class LoginVoidTask extends RequestServiceTask {
	final AsyncTaskCallBack callback;
	final LoginManager loginManager;

	public LoginVoidTask(LoginManager lm, String urlAddress, String method, List params, AsyncTaskCallBack asyncTaskCallBack) {
		super(urlAddress, method, params);
		this.loginManager = lm;
		this.callback = asyncTaskCallBack;
	}


	@Override
	protected final void onPostExecute(Object result) {
		String json = (String) result;

		try {
			// Void has no instances, so the entity's data can only be null; callers read the
			// status and message instead.
			ResultEntity<Void> resultE = JsonParser.json2Object(json, new LoginVoidToken(this).getType());

			if (resultE.isSuccess()) {
				callback.Success(resultE);
			} else {
				callback.Exception(resultE.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}
	}

}
