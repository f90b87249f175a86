/*
 * Parses a merchant list response as ResultEntity<List<Merchant>> via MerchantListToken, sending
 * the entity to Success or an error text to Exception.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述： 商户列表
 */
public final class MerchantListTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public MerchantListTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {
            ResultEntity<List<Merchant>> resultE = JsonParser.json2Object(json, new MerchantListToken(this).getType());

            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            // The trace is printed before the fixed text is sent; this catch also covers an
            // exception thrown by callback.Success, which then leads to a second call, Exception.
            e.printStackTrace();
            callback.Exception("获取数据异常!");
        }

    }

}
