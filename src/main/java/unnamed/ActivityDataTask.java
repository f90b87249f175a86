/*
 * Parses the activity list response into a ResultEntity typed by PromotionsListTypeToken and
 * reports it: a successful entity goes to Success, while a failed entity or any exception goes to
 * Exception.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.List;

/**
 * @描述 ：活动数据列表
 */
public final class ActivityDataTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public ActivityDataTask(String url, String method, List param, AsyncTaskCallBack asyncTaskCallBack) {
        super(url, method, param);
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast is outside the try, so a result that is not a String throws ClassCastException
        // to the caller instead of reaching the callback.
        String json = (String) result;
        try {
            ResultEntity resultE = JsonParser.json2Object(json, new PromotionsListTypeToken(this).getType());
            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            callback.Exception("获取活动数据异常!");
        }
    }

}
