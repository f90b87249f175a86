/*
 * Parses the response string into a ResultEntity<UserCollect> through CollectTypeToken and routes
 * it to the callback. Success gets the whole entity when isSuccess() holds; otherwise Exception
 * gets getMessage().
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserCollect;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

// 返回收藏信息的异步任务
public final class CollectRequestTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	/**
	 * @param params 参数
	 * @param cb 回调类，成功时返回的类型是<code>ResultEntity<UserCollect></code>
	 */
	public CollectRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		this.callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new CollectTypeToken(this).getType();
		try {
			final ResultEntity<UserCollect> res = (ResultEntity<UserCollect>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Exceptions thrown by the callbacks themselves are also caught here, so a failing
			// Success call is followed by an Exception call.
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}
	}

}
