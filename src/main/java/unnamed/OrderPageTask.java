/*
 * Handles a paged order list reply. The JSON is parsed into a ResultEntity wrapping a PagedPOJO of
 * OrderInfo, two levels of generics that the type token keeps. On success the whole entity goes to
 * the callback, on failure the server's message, and on any exception a fixed list error text.
 */
package unnamed;

import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderPageTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderPageTask(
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
        Type type;
        ResultEntity<PagedPOJO<OrderInfo>> result;
        String json = (String) res;
        // The nested type ResultEntity<PagedPOJO<OrderInfo>> comes from the token subclass,
        // because a class literal cannot express it.
        type = new OrderPageTypeToken(this).getType();

        try {
            result = (ResultEntity<PagedPOJO<OrderInfo>>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {// 请求服务成功
                callback.Success(result);
            } else {
                // 请求服务失败
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Exceptions from parsing, from a null entity or from the callback all arrive here.
            callback.Exception("获取订单列表数据异常!");
        }
    }
}
