/*
 * Parses the response string into a ResultEntity<Void> with VoidSyncTypeToken. The callback gets
 * Success with the entity when isSuccess() is true, or Exception with the server message
 * otherwise.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 一个规范化的异步请求,返回成功后泛型为<code>Void</code>
 */
public final class VoidSyncRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * 构造一个异步回复，callback将返回一个<code>ResultEntity<Void></code>实例
	 */
	public VoidSyncRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new VoidSyncTypeToken(this).getType();
		try {
			final ResultEntity<Void> res = (ResultEntity<Void>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Parse failures and exceptions thrown by either callback call both end here with this
			// fixed message.
			callback.Exception("获取返回结果异常!");
		}
	}

}
