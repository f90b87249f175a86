/*
 * Parses the response string into a ResultEntity<ReviewData> using ReviewTypeToken. It then calls
 * Success with the entity if isSuccess() is true, or Exception with getMessage() otherwise.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

// 返回评论数据的异步任务
public final class ReviewRequestTask extends RequestServiceTask {
	
	private final AsyncTaskCallBack callback;

	public ReviewRequestTask(String ip, String partUrl,	List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		this.callback = cb;
	}

	// 这里是对UI组件的操作
	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new ReviewTypeToken(this).getType();
		try {
			final ResultEntity<ReviewData> res = (ResultEntity<ReviewData>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Reached by malformed JSON and by exceptions thrown inside either callback call; the
			// trace is printed first.
			e.printStackTrace();
			callback.Exception("获取数据异常!");
		}
	}

}
