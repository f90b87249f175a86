/*
 * Turns the JSON text of a finished request into a ResultEntity holding a Boolean and reports it
 * through the callback. When the success flag is set, Success gets the whole entity; otherwise
 * Exception gets the server's message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class BooleanResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public BooleanResultTask(
            OrderManager m, String url, String msgID,
            List params, AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);

        this.manager = m;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        String json = (String) res;
        // The Gson type token keeps the generic argument Boolean, which a plain class literal
        // would lose.
        Type type = new BooleanResultTypeToken(this).getType();
        ResultEntity<Boolean> result;

        try {
            result = (ResultEntity<Boolean>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Parse failures, and any other exception thrown inside the try, end here with a fixed
            // message instead of propagating.
            callback.Exception("获取数据异常!");
        }
    }
}
