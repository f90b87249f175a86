/*
 * Handles system requests whose reply holds a String. The JSON is parsed into
 * ResultEntity<String>, and the callback receives Success with the entity or Exception with the
 * server's message. Unlike most of the other tasks, it also forwards a returnResult flag to the
 * base constructor and logs the stack trace on failure.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.SystemManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 系统接口返回字符串的任务 */
public final class SystemStringTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final SystemManager manager;

    public SystemStringTask(SystemManager manager, String url,
            String msgID, List params, boolean returnResult,
            AsyncTaskCallBack callBack)
    {
        // The returnResult flag is handed to the base class unchanged and is not read anywhere in
        // this class.
        super(url, msgID, params, returnResult);

        this.manager = manager;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res)
    {
        String json = (String) res;
        Type type = new SystemStringTypeToken(this).getType();
        ResultEntity<String> result;

        try {
            result = (ResultEntity<String>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Printing first keeps the cause visible, because the callback only ever sees the
            // fixed text.
            e.printStackTrace();
            callback.Exception("获取数据异常!");
        }
    }
}
