/*
 * Parses a request's JSON reply into ResultEntity<Void>. The success flag chooses between the
 * callback's Success, given the entity, and Exception, given the server's message, while any
 * thrown exception becomes a fixed error text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ValidatedResultTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public ValidatedResultTask(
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
        // getType on the token yields ResultEntity<Void>, the parse target that is handed to
        // json2Object.
        Type type = new ValidatedResultTypeToken(this).getType();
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
            callback.Exception("获取返回结果异常!");
        }
    }
}
