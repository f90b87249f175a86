/*
 * Parses the address-list response as a ResultEntity holding a PagedPOJO of AddressInfo and passes
 * the result to the callback. On success the whole entity goes to Success without being unpacked,
 * and a server message or a fixed fallback text goes to Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AddressManager;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class AddressListTask extends RequestServiceTask {
    final AsyncTaskCallBack callback;
    final AddressManager manager;

    public AddressListTask(AddressManager manager, String operationName, String operationPath, List params, AsyncTaskCallBack callback) {
        super(operationName, operationPath, params);

        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object objectResult) {
        // A non-String result fails this cast before the try, so the callback is not notified.
        String result = (String) objectResult;
        Type type = new AddressListResultTypeToken(this).getType();

        try {
            ResultEntity resultEntity = (ResultEntity) JsonParser.json2Object(result, type);

            if (resultEntity.isSuccess()) callback.Success(resultEntity);
            else callback.Exception(resultEntity.getMessage());
        } catch (Exception e) {
            // Covers malformed JSON and a null parse result, whose isSuccess call throws inside
            // the try.
            callback.Exception("获取收货地址列表数据异常!");
        }
    }
}
