/*
 * Generic request whose reply is parsed as ResultEntity<Object> via ObjectRequestToken; the data
 * is left untyped for callers, and the outcome goes to Success or Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @描述 ：返回data字段为json的通用类
 */
public final class ObjectRequestTask extends RequestServiceTask {

	final AsyncTaskCallBack callback;

	public ObjectRequestTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
		super(urlAddress, method, params);
		this.callback = mCallBack;
	}

	@Override
	protected final void onPostExecute(Object result) {

		String json = (String) result;
		Type type = new ObjectRequestToken(this).getType();

		try {
			ResultEntity<Object> resultE = JsonParser.json2Object(json, type);
			if (resultE.isSuccess()) {
				callback.Success(resultE);
			} else {
				callback.Exception(resultE.getMessage());
			}

		} catch (Exception e) {
			// The printed trace is the only record of the cause, because the callback receives
			// just the fixed text.
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}

	}

}
