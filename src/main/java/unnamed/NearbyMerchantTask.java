/*
 * Parses nearby merchants as ResultEntity<List<Merchant>> via NearbyMerchantToken; unlike the
 * other tasks, it reports a successful response with null data as an error.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @描述： 附近商户
 */
public final class NearbyMerchantTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;
    public NearbyMerchantTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;
        Type type = new NearbyMerchantToken(this).getType();

        try {
            ResultEntity<List<Merchant>> resultE = JsonParser.json2Object(json, type);
            if (resultE.isSuccess()) {
                // Only null data is rejected: an empty list is non-null, so it still goes to
                // Success with zero merchants.
                if (resultE.getData() != null) {
                    callback.Success(resultE);
                } else {
                    callback.Exception("附近暂无商户信息!");
                }
            } else {
                callback.Exception(resultE.getMessage());
            }
        } catch (Exception e) {
            // Parse errors get a fixed text separate from the no-data case, so callers can tell
            // the two apart by message.
            callback.Exception("获取附近商户数据异常!");
        }

    }

}
