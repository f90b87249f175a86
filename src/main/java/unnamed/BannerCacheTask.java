/*
 * Caches the raw banner JSON in CacheUtil.bannerJsons, then parses it as a ResultEntity holding a
 * Banner list via BannerListToken, and reports success or failure to the callback.
 */
package unnamed;

import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 类描述：缓存海报json数据并解析
 */
public final class BannerCacheTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public BannerCacheTask(String urlAddress, String method, List params, boolean appendParam, AsyncTaskCallBack asyncTaskCallBack) {
        super(urlAddress, method, params, appendParam);
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;

        try {
            Type type = new BannerListToken(this).getType();
            // The text is stored before parsing, so the static cache keeps it even when the
            // response is a failure or cannot be parsed; the task that finishes last overwrites
            // it.
            CacheUtil.bannerJsons = json;
            ResultEntity<List<Banner>> resultE = JsonParser.json2Object(json, type);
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
