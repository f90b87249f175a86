/*
 * Parses the response into a ResultEntity<ConfigInfo> using ConfigTypeToken. It hands the entity
 * to the callback's Success when isSuccess() is true, or passes the message to Exception
 * otherwise.
 */
package unnamed;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ConfigRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * @param params 参数
	 * @param cb 回调类，成功时返回的类型是<code>ResultEntity<ConfigInfo></code>
	 */
	public ConfigRequestTask(String ip, String partUrl,	List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new ConfigTypeToken(this).getType();
		try {
			final ResultEntity<ConfigInfo> res = (ResultEntity<ConfigInfo>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Nothing is logged here; any parse or callback exception becomes this fixed message.
			callback.Exception("获取返回结果异常!");
		}
	}

}
