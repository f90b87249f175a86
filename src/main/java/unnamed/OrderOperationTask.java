/*
 * Runs an order operation whose reply carries no data. The JSON string becomes ResultEntity<Void>,
 * and only its success flag and message matter: the callback gets Success with the entity or
 * Exception with the text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderOperationTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderOperationTask(
            OrderManager orderManager, String url, String msgID,
            List params, AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);

        this.manager = orderManager;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        // The cast sits outside the try, so a non-String response throws here instead of reaching
        // the callback.
        String json = (String) res;
        Type type = new OrderOperationTypeToken(this).getType();
        ResultEntity<Void> result;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Parse errors and any other exceptions in the try become a fixed, generic error
            // message.
            callback.Exception("获取返回结果异常!");
        }
    }
}
