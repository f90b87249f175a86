/*
 * Parses a finished request's JSON into ResultEntity<Object> and routes it to the callback.
 * Success gets the entity when the server flags success; otherwise Exception gets the server's
 * message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 返回为 Object 类型的结果任务 */
public final class ObjectResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public ObjectResultTask(String url, String msgID,
            List params, AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);

        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        String json = (String) res;
        // A new token is built on each call, and its getType yields ResultEntity<Object> for the
        // parser.
        Type type = new ObjectResultTaskTypeToken(this).getType();
        ResultEntity<Object> result;

        try {
            result = (ResultEntity<Object>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Unlike most of the other tasks, this one prints the stack trace before the fixed
            // message goes to the callback, so the cause of a parse error stays in the log.
            e.printStackTrace();
            callback.Exception("获取数据异常!");
        }
    }
}
