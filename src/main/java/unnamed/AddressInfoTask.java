/*
 * Parses the address-detail response as a ResultEntity<AddressInfo> and passes the result to the
 * callback. A successful entity goes to Success unchanged, and any failure goes to Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class AddressInfoTask extends RequestServiceTask {
    final AsyncTaskCallBack callback;

    public AddressInfoTask(String path, HashMap params, AsyncTaskCallBack callback){
        // Uses the path-and-map superclass constructor, while the other address tasks pass an
        // operation name, a path and a list.
        super(path, params);
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object async) {
        String json = (String) async;
        Type type = new AddressInfoResultTypeToken(this).getType();

        try {
            ResultEntity entity = (ResultEntity) JsonParser.json2Object(json, type);

            if (entity.isSuccess()) callback.Success(entity);
            else callback.Exception(entity.getMessage());
        } catch (Exception e) {
            // Reached on a parse error, on a null entity, or when callback.Success throws, so one
            // failure can produce both callbacks.
            callback.Exception("获取收货地址信息数据异常!");
        }
    }
}
