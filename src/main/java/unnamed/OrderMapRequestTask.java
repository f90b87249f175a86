/*
 * Sends a request with a HashMap of parameters and no message ID, then parses the JSON reply into
 * ResultEntity<Void> and reports the outcome through the callback. Unlike the list-based tasks, it
 * checks the entity with Success() and reads the text with getMsg().
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class OrderMapRequestTask extends RequestServiceTask {
	/** 返回结果回调 */
	final AsyncTaskCallBack callback;

	/** 业务管理者 */
	final OrderManager manager;

	public OrderMapRequestTask(
            OrderManager orderManager, String url,
            HashMap params, AsyncTaskCallBack callBack) {
		// This base constructor takes only the URL and the map, unlike the url, msgID and list
		// form that the other tasks use.
		super(url, params);

		this.manager = orderManager;
		this.callback = callBack;
	}

	@Override
	protected final void onPostExecute(Object res) {
        String json = (String) res;
        Type type = new MapRequestTypeToken(this).getType();
        ResultEntity<Void> result = null;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            if (result.Success()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.Exception("获取返回结果异常!");
        }
	}
}
