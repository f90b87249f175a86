/*
 * Parses the banner carousel response as a ResultEntity holding a list of Banner lists, via
 * BannerNestedListToken, and passes the entity or an error text to the callback.
 */
package unnamed;

import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述 ：轮播海报
 */
public final class BannerListTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public BannerListTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {
            // The nested type follows the JSON shape: data [[a,b],[c]] becomes an outer list of
            // two inner lists, of sizes 2 and 1.
            ResultEntity<List<List<Banner>>> resultE = JsonParser.json2Object(json, new BannerNestedListToken(this).getType());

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
