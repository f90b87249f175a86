/*
 * Parses an order reply that carries no data into ResultEntity<Void>. The callback's Success is
 * called with the entity when the success flag is set, and Exception is called with the server's
 * message when it is not.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class OrderVoidTask extends RequestServiceTask {
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public OrderVoidTask(OrderManager orderManager,
            String url, String msgID, List params,
            AsyncTaskCallBack callBack) {
        super(url, msgID, params);

        this.manager = orderManager;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res) {
        String json = (String) res;
        // The token's getType supplies the generic ResultEntity<Void> that json2Object needs for
        // the parse.
        Type type = new OrderVoidTypeToken(this).getType();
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
            // A fixed message replaces the exception, and the exception's details are dropped
            // without logging.
            callback.Exception("获取返回结果异常!");
        }
    }
}
