/*
 * Parses the product list as ResultEntity<List<Product>> via ProductListToken and reports the
 * entity or an error text to the callback.
 */
package unnamed;

import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述 ：商品列表 异步Task
 */
public final class ProductListTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public ProductListTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {
            ResultEntity<List<Product>> resultE = JsonParser.json2Object(json, new ProductListToken(this).getType());

            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                // The failure text comes from getMsg(), not getMessage().
                callback.Exception(resultE.getMsg());
            }

        } catch (Exception e) {
            // Any exception, including one thrown from callback.Success, ends here with a fixed
            // message, and the cause is discarded.
            callback.Exception("获取特产数据异常!");
        }

    }

}
