/*
 * Parses the goods data response as a ResultEntity holding a single GoodsDataInfo rather than a
 * list, using GoodsDataToken, and reports the entity or an error text to the callback.
 */
package unnamed;

import com.peldetra.entity.GoodsDataInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * 类描述：商品数据请求
 */
public final class GoodsDataTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public GoodsDataTask(String urlAddress, String method, List params, AsyncTaskCallBack asyncTaskCallBack) {
        super(urlAddress, method, params);
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {

            ResultEntity<GoodsDataInfo> resultE = JsonParser.json2Object(json, new GoodsDataToken(this).getType());
            // If the parser returns a null entity, isSuccess throws NullPointerException, which
            // the catch reports with the generic message.
            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            callback.Exception("获取数据异常!");
        }

    }

}
