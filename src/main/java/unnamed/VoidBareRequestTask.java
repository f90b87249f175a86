/*
 * Parses the response into a ResultEntity<Void> through VoidBareTypeToken, so the callback learns
 * only the outcome. Success gets the entity when isSuccess() holds; otherwise Exception gets
 * getMessage().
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
@SuppressWarnings("unchecked")
public final class VoidBareRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * 构造一个异步回复，callback将返回一个<code>ResultEntity<Void></code>实例
	 */
	public VoidBareRequestTask(String addr, String paramString, List params, AsyncTaskCallBack cb) {
		super(addr, paramString, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new VoidBareTypeToken(this).getType();
		try {
			// The class-level SuppressWarnings covers this unchecked cast.
			final ResultEntity<Void> res = (ResultEntity<Void>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Parse errors and callback exceptions end here with a fixed text.
			callback.Exception("获取返回结果异常!");
		}
	}

}
