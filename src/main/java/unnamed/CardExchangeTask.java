/*
 * Turns the card-binding reply into a void result for the callback: success hands over the parsed
 * entity, a refusal its server message, and any parse or cast error a fixed text.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * 绑定卡请求,返回成功后泛型为<code>Void</code>
 */
public final class CardExchangeTask extends RequestServiceTask {

	private final AsyncTaskCallBack callback;

	public CardExchangeTask(String ip, String partUrl, List params, AsyncTaskCallBack cb) {
		super(ip, partUrl, params);
		callback = cb;
	}

	@Override
	protected final void onPostExecute(Object o) {
		try {
			// Anonymous subclass so the parser sees ResultEntity<Void> at runtime.
			ResultEntity<Void> res = JsonParser.json2Object((String) o, new TypeToken<ResultEntity<Void>>() {}.getType());
			if (res.isSuccess()) {
				callback.Success(res);
			} else {
				callback.Exception(res.getMessage());
			}
		} catch (Exception e) {
			callback.Exception("绑定卡异常!");
		}
	}

}
