/*
 * Parses the response into a ResultEntity<Float> via FloatTypeToken and forwards it to the
 * callback. Success gets the entity when isSuccess() holds; otherwise Exception gets the server
 * message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

// 返回一个Float结果的异步任务
@SuppressWarnings("unchecked")
public final class FloatRequestTask extends RequestServiceTask {
	
	private final AsyncTaskCallBack callback;

	/**
	 * @param params 参数
	 * @param cb 回调类，成功时返回的类型是<code>ResultEntity<Float></code>
	 */
	public FloatRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		this.callback=cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new FloatTypeToken(this).getType();
		try {
			// The class-level SuppressWarnings covers this unchecked cast; the real payload type
			// comes from the token.
			final ResultEntity<Float> res = (ResultEntity<Float>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Any exception from parsing or from the callbacks is printed and then reported as a
			// fixed text.
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}
	}

}
