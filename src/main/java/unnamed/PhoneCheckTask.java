/*
 * Reads the reply to a phone-number registration check, with the meaning inverted. A successful
 * entity means the number is already taken and goes to Exception, while an unsuccessful one goes
 * to Success. Parse errors give a fixed error text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/** 手机号是否被注册任务 */
public final class PhoneCheckTask
    extends RequestServiceTask
{
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    public PhoneCheckTask(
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
        Type type = new PhoneCheckTypeToken(this).getType();
        ResultEntity<Void> result;

        try {
            result = (ResultEntity<Void>) JsonParser.json2Object(json, type);

            // For example, a reply whose success flag is true yields Exception("手机号已被注册"), so
            // callers read Success as meaning the number is free.
            if (result.isSuccess()) {// 手机号已被注册
                this.callback.
                    Exception("手机号已被注册");
            } else {// 手机号未被注册情况
                this.callback.Success(result);
            }
        } catch (Exception e) {
            this.callback.Exception("获取返回结果异常!");
        }
    }
}
