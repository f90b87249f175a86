/*
 * Handles a reply that carries no data. The JSON is parsed into ResultEntity<Void>, and its
 * success flag chooses between the callback's Success, given the entity, and Exception, given the
 * server's message, with a fixed text when parsing fails.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public ResultTask(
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
        Type type = new ResultTypeToken(this).getType();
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
            // Also reached when Success itself throws, so the callback may receive Exception after
            // Success.
            callback.Exception("获取返回结果异常!");
        }
    }
}
