/*
 * Parses the list of opened cities and districts as ResultEntity<List<CityInfo>> through
 * CityInfoListToken, and hands the whole entity, or an error text, to the callback.
 */
package unnamed;

import com.peldetra.entity.CityInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述 ：获取已开通城市区县列表
 */
public final class CityInfoTask extends RequestServiceTask {

    final CityInfoManager cityManager;

    final AsyncTaskCallBack callback;

    public CityInfoTask(CityInfoManager cm, String urlAddress, String method, List params, AsyncTaskCallBack asyncTaskCallBack) {
        super(urlAddress, method, params);
        this.cityManager = cm;
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A result that is not a String fails this cast outside the try.
        String json = (String) result;

        try {

            ResultEntity<List<CityInfo>> resultE = JsonParser.json2Object(json, new CityInfoListToken(this).getType());
            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            // This is reached on parse errors and also when callback.Success itself throws, in
            // which case the callback receives both calls; the original cause is dropped.
            callback.Exception("获取已开通城市区县数据异常!");
        }

    }

}
