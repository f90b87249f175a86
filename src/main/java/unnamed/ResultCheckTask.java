/*
 * Parses a request's JSON reply into ResultEntity<Void> and forwards it: Success with the entity
 * when the success flag is set, Exception with the server's message otherwise, and a fixed error
 * text when anything in the try throws.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ResultCheckTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public ResultCheckTask(
            String url, String msgID, List params,
            AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);

        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        // The cast is outside the try, so a non-String result throws before any callback runs.
        String json = (String) res;
        Type type = new ResultCheckTypeToken(this).getType();
        ResultEntity<Void> result;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                this.callback.Success(result);
            } else {
                this.callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            this.callback.Exception("获取返回结果异常!");
        }
    }
}
