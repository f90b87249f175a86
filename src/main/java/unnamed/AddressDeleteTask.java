/*
 * Parses the finished delete-address request's response string as a ResultEntity<Void> and passes
 * the outcome to the caller's callback. A successful result goes to Success, a server-side failure
 * goes to Exception with the server's message, and a parse failure goes to Exception with a fixed
 * message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class AddressDeleteTask extends RequestServiceTask {
    final AsyncTaskCallBack callback;

    public AddressDeleteTask(String operationName, String operationPath, List params, AsyncTaskCallBack callback) {
        super(operationName, operationPath, params);

        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object objectResult) {
        // This cast sits outside the try, so a non-String result throws here and no callback
        // fires.
        String result = (String) objectResult;
        Type type = new AddressDeleteResultTypeToken(this).getType();

        try {
            ResultEntity resultEntity = (ResultEntity) JsonParser.json2Object(result, type);

            if (resultEntity.isSuccess()) callback.Success(resultEntity);
            else callback.Exception(resultEntity.getMessage());
        } catch (Exception e) {
            // Parse errors, a null entity, and exceptions thrown from inside callback.Success all
            // end here with this fixed text instead of the exception's own message.
            callback.Exception("删除地址出现异常!");
        }
    }
}
