/*
 * Handles the reply to an order update that returns no data. The JSON becomes ResultEntity<Void>,
 * and the callback sees Success with the entity or Exception with the server's message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderUpdateTask extends RequestServiceTask {
	/** 返回结果回调 */
	final AsyncTaskCallBack callback;

	/** 业务管理者 */
	final OrderManager manager;

	public OrderUpdateTask(
            OrderManager orderManager, String url, String msgID,
            List params, AsyncTaskCallBack callBack) {
		super(url, msgID, params);

		this.manager = orderManager;
		this.callback = callBack;
	}

	@Override
	protected final void onPostExecute(Object res) {
        String json = (String) res;
        Type type = new OrderUpdateTypeToken(this).getType();
        // The null start value is replaced by the parse result before any read inside the try.
        ResultEntity<Void> result = null;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Reached on any exception in the try, including one thrown by the callback's Success,
            // so Exception can follow a Success call.
            callback.Exception("获取返回结果异常!");
        }
	}
}
