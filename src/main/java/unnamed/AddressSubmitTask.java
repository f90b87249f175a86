/*
 * Parses an address submission's response as a ResultEntity<Void> and sends success to
 * callback.Success, or the server message or a fixed fallback text to callback.Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/// <summary>
/// 地址提交任务
/// </summary>
public final class AddressSubmitTask extends RequestServiceTask {
    final AsyncTaskCallBack callback;


    public AddressSubmitTask(String operationName, String operationPath, List params, AsyncTaskCallBack callback) {
        super(operationName, operationPath, params);
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object objectResult) {
        String result = (String) objectResult;
        // VoidResultTypeToken captures the same ResultEntity<Void> type as AddressRetryTypeToken,
        // so both submit tasks parse identically.
        Type type = new VoidResultTypeToken(this).getType();

        try {
            ResultEntity resultEntity = (ResultEntity) JsonParser.json2Object(result, type);

            // A null entity from the parser throws here and falls into the catch below.
            if (resultEntity.isSuccess()) {
                callback.Success(resultEntity);
            }
            else {
                callback.Exception(resultEntity.getMessage());
            }
        }
        catch (Exception e) {
            // Identical to the retry task's fallback text.
            callback.Exception("提交地址数据异常!");
        }
    }
}
