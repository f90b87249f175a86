/*
 * Runs an order details request through the base request task and turns the returned JSON text
 * into a result holding order details info for the callback. A successful result is passed whole
 * and a refused one passes the server message. Any exception while casting or parsing passes a
 * fixed error text instead.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * Parses an order's goods, order data and coupons, and reports either success or the server
 * message.
 */
public final class OrderDetailsInfoTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderDetailsInfoTask(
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
        ResultEntity<OrderDetailsInfo> result;
        try {
            // The anonymous TypeToken subclass captures ResultEntity<OrderDetailsInfo> at runtime,
            // so the parser can build the nested data type.
            result = (ResultEntity<OrderDetailsInfo>) JsonParser.json2Object((String) res,
                    new TypeToken<ResultEntity<OrderDetailsInfo>>() {}.getType());

            if (result.isSuccess()) {// 请求服务成功
                callback.Success(result);
            } else {
                // 请求服务失败
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // If the parser returns null, the isSuccess call throws inside the try and also ends
            // up here.
            callback.Exception("获取订单结果异常!");
        }
    }
}
