/*
 * Sends a request with HashMap parameters and parses the reply as ResultEntity<Object> via
 * ObjectMapToken, leaving callers to interpret the untyped data.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.HashMap;

/**
 * @描述 ：以HashMap为参数的请求
 */
public final class MapRequestTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public MapRequestTask(String urlAddress, HashMap params, AsyncTaskCallBack asyncTaskCallBack) {
        super(urlAddress, params);
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;

        try {
            ResultEntity<Object> resultE = JsonParser.json2Object(json, new ObjectMapToken(this).getType());

            // Success() picks the branch and getMsg() supplies the failure text; a null entity
            // throws here and ends in the catch.
            if (resultE.Success()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMsg());
            }

        } catch (Exception e) {
            callback.Exception("获取数据异常!");
        }

    }
}
