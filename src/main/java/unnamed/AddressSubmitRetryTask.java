/*
 * Parses the response of a retried address submission as a ResultEntity<Void> and reports the
 * result through the callback. The steps match AddressSubmitTask, including its fixed fallback
 * message, so the callback's caller cannot tell the two tasks apart by their failure text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class AddressSubmitRetryTask extends RequestServiceTask{
    final AsyncTaskCallBack callback;

    public AddressSubmitRetryTask(String operationName, String operationPath, List params, AsyncTaskCallBack callback) {
        super(operationName, operationPath, params);
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object objectResult) {
        String result = (String) objectResult;
        Type type = new AddressRetryTypeToken(this).getType();

        try {
            ResultEntity resultEntity = (ResultEntity) JsonParser.json2Object(result, type);

            // isSuccess reflects the server's verdict; a well-formed reply with a failure flag
            // takes the else branch and passes on the server's own message.
            if (resultEntity.isSuccess()) {
                callback.Success(resultEntity);
            }
            else {
                callback.Exception(resultEntity.getMessage());
            }
        }
        catch (Exception e) {
            // Catches parse errors, a null entity, and exceptions thrown by callback.Success
            // itself.
            callback.Exception("提交地址数据异常!");
        }
    }
}
