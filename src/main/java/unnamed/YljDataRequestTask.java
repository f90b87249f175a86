/*
 * Parses the response string into a ResultEntity<YLJData> through YljDataTypeToken. It then calls
 * Success with the entity if isSuccess() is true, or Exception with its message otherwise.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.YLJData;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

// 返回YLJData的异步任务
public final class YljDataRequestTask extends RequestServiceTask {
	
	private final AsyncTaskCallBack callback;

	public YljDataRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		this.callback=cb;
	}

	// 这里是对UI组件的操作
	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new YljDataTypeToken(this).getType();
		try {
			final ResultEntity<YLJData> res = (ResultEntity<YLJData>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Malformed JSON and exceptions thrown inside the callbacks land here; the trace is
			// printed before the fixed text is reported.
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}
	}

}
