/*
 * Handles requests that return no data. The JSON is parsed into ResultEntity<Void>, and the
 * success flag alone decides between the callback's Success, given the entity, and Exception,
 * given the server's message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 返回无数据的结果（仅判断成功/异常） */
public final class PlainResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public PlainResultTask(
            String url, String msgID, List params,
            AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        String json = (String) res;
        Type type = new PlainResultTypeToken(this).getType();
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
            // Parsing failures and exceptions thrown by the callbacks are collapsed into a fixed
            // message, and the cause is lost.
            callback.Exception("获取返回结果异常!");
        }
    }
}
