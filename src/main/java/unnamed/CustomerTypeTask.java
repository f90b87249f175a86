/*
 * Parses the customer type list as ResultEntity<List<CustomerTypeInfo>> via CustomerTypeToken;
 * appendParams goes unchanged to the four-argument RequestServiceTask constructor.
 */
package unnamed;

import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @描述 ：客户类型列表
 */

public final class CustomerTypeTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public CustomerTypeTask(String urlAddress, String method, List params, boolean appendParams, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params, appendParams);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;
        // The type is resolved before the try, so only parsing and the callback calls are guarded.
        Type type = new CustomerTypeToken(this).getType();

        try {
            ResultEntity<List<CustomerTypeInfo>> resultE = JsonParser.json2Object(json, type);

            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                // The failure text is read with getMsg here, while several sibling tasks read
                // getMessage.
                callback.Exception(resultE.getMsg());
            }
        } catch (Exception e) {
            callback.Exception("获取数据异常!");
        }

    }
}
