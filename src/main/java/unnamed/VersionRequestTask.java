/*
 * Parses the response into a ResultEntity<List<Version>> via VersionListTypeToken and passes it to
 * the callback. Success gets the entity when isSuccess() holds; otherwise Exception gets the
 * server message. The task also stores the VersionManager given at construction.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Version;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.VersionManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class VersionRequestTask extends RequestServiceTask {

	private final VersionManager manager;
	private final AsyncTaskCallBack callback;

	/**
	 * @param params 参数
	 * @param cb 回调类，成功时返回的类型是<code>ResultEntity<List<Version>></code>
	 */
	public VersionRequestTask(VersionManager m, String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		manager = m;
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		final Type type = new VersionListTypeToken(this).getType();
		try {
			final ResultEntity<List<Version>> res = (ResultEntity<List<Version>>) JsonParser.json2Object(result, type);
			if (res.isSuccess()) {
				
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			// Any parse or callback exception is reported with this version-check message and is
			// not logged.
			callback.Exception("检查系统参数版本时出现异常");
		}
	}

}
