/*
 * Takes a full url and HashMap parameters and parses the response into a ResultEntity<Void>
 * through MapVoidTypeToken. It reports only success or failure: the entity goes to Success, or
 * getMsg() goes to Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.HashMap;

public final class MapVoidRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * @param url 请求地址
	 * @param params 参数
	 * @param cb 回调类，成功时返回的类型是<code>ResultEntity<Void></code>,其data为null
	 */
	public MapVoidRequestTask(String url, HashMap params, AsyncTaskCallBack cb) {
		super(url, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		try {
			final ResultEntity<Void> res = (ResultEntity<Void>) JsonParser.json2Object(result, new MapVoidTypeToken(this).getType());
			if (res.Success()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMsg());
			}
		} catch (Exception e) {
			// Parse errors and exceptions thrown by the callbacks become this fixed message,
			// without logging.
			callback.Exception("获取返回结果异常!");
		}
	}

}
