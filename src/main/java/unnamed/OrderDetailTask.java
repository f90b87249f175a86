/*
 * Handles the reply to an order detail request. The JSON string is parsed into
 * ResultEntity<OrderInfo>, and the callback gets Success with that entity or Exception with the
 * server's message.
 */
package unnamed;

import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderDetailTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderDetailTask(
            OrderManager orderManager,
            String url, String msgID, List params,
            AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);

        this.manager = orderManager;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        Type type;
        ResultEntity<OrderInfo> result;
        String json = (String) res;
        // getType on the token returns the full generic type ResultEntity<OrderInfo>, so the
        // parser is told that the nested data is an OrderInfo.
        type = new OrderDetailTypeToken(this).getType();

        try {
            result = (ResultEntity<OrderInfo>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {// 请求服务成功
                callback.Success(result);
            } else {
                // 请求服务失败
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Any exception in the try ends here, whether it comes from parsing, a null entity or
            // the callback itself, and a fixed order error text is reported instead.
            callback.Exception("获取订单结果异常!");
        }
    }
}
