/*
 * Handles requests whose reply has no data by parsing it as ResultEntity<Void> via
 * VoidRequestToken; only the status and message carry information.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述：请求返回data为null的类
 */
public final class VoidRequestTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public VoidRequestTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {
            ResultEntity<Void> resultE = JsonParser.json2Object(json, new VoidRequestToken(this).getType());
            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            // Parse failures get a busy-system message rather than the generic data-error text
            // other tasks use, and the cause is not passed on.
            callback.Exception("系统繁忙,请稍后再试!");
        }

    }

}
