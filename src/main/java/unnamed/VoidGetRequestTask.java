/*
 * Turns the response string into a ResultEntity<Void> with VoidGetTypeToken and reports the
 * outcome. Success gets the entity if isSuccess() holds; otherwise Exception gets getMessage().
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
public final class VoidGetRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * 构造一个异步回复，callback将返回一个<code>ResultEntity<Void></code>实例
	 */
	public VoidGetRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		callback = cb;
	}

	// 这里是对UI组件的操作
	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new VoidGetTypeToken(this).getType();
		try {
			final ResultEntity<Void> res = (ResultEntity<Void>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Also reached when a callback call throws, so Exception can follow Success; nothing
			// is logged.
			callback.Exception("获取返回结果异常!");
		}
	}

}
