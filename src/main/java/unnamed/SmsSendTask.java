/*
 * Reads the reply to an SMS sending request as ResultEntity<Void>. A set success flag calls
 * Success with the entity, an unset one calls Exception with the server's message, and a parse
 * failure calls Exception with a fixed SMS error text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 发送短信接口任务 */
public final class SmsSendTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public SmsSendTask(String url, String msgID,
            List params, AsyncTaskCallBack callBack)
    {
        super(url, msgID, params);
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        String json = (String) res;
        Type type = new SmsSendTypeToken(this).getType();
        ResultEntity<Void> result = null;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            // If json2Object returned null, isSuccess would throw and the catch would report the
            // fixed text.
            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            callback.Exception("发送短信接口异常!");
        }
    }
}
