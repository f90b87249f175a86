/*
 * Parses the response into a ResultEntity<Void> via VoidUploadTypeToken. It calls Success with the
 * entity when isSuccess() holds, or Exception with getMessage() otherwise.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 异步请求,回调返回<code>ResultEntity<Void></code> */
public final class VoidUploadRequestTask extends RequestServiceTask {

	/**
	 * This field is package-private and not final, so code in the same package can replace the
	 * callback after construction.
	 */
	AsyncTaskCallBack callback;

	public VoidUploadRequestTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		this.callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new VoidUploadTypeToken(this).getType();
		try {
			final ResultEntity<Void> res = (ResultEntity<Void>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Parse errors and callback exceptions become this fixed text, without logging.
			callback.Exception("获取返回结果异常!");
		}
	}

}
