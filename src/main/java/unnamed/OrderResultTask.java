/*
 * Parses the reply to an order request into ResultEntity<OrderResult> and hands it to the
 * callback. Success receives the full entity when the success flag is set, Exception receives the
 * server's message when it is not, and Exception receives a fixed text when parsing fails.
 */
package unnamed;

import com.peldetra.entity.OrderResult;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderResultTask(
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
        String json = (String) res;
        // A new token is made on every call, and its getType returns ResultEntity<OrderResult> for
        // the parser.
        Type type = new OrderResultTypeToken(this).getType();
        ResultEntity<OrderResult> result;

        try {
            result = (ResultEntity<OrderResult>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                // The server's message is passed to the callback as is, with no check or fallback
                // text.
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            callback.Exception("获取数据异常!");
        }
    }
}
