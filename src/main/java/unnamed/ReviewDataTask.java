/*
 * Handles a reply carrying review data. The JSON string is parsed into ResultEntity<ReviewData>,
 * and the callback gets Success with the whole entity when the success flag is set, or Exception
 * with the server's message otherwise.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.OrderManager;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class ReviewDataTask extends RequestServiceTask {
    /** 返回结果回调 */
    final AsyncTaskCallBack callback;

    /** 业务管理者 */
    final OrderManager manager;

    public ReviewDataTask(OrderManager orderManager,
            String url, String msgID, List params,
            AsyncTaskCallBack callBack) {
        super(url, msgID, params);

        this.manager = orderManager;
        this.callback = callBack;
    }

    @Override
    protected final void onPostExecute(Object res) {
        String json = (String) res;
        // The token supplies the generic type, so the parser is told that the data field is a
        // ReviewData.
        Type type = new ReviewDataTypeToken(this).getType();
        ResultEntity<ReviewData> result = null;

        try {
            result = (ResultEntity<ReviewData>) JsonParser.json2Object(json, type);

            if (result.isSuccess()) {
                // 请求服务成功
                callback.Success(result);
            } else {
                callback.Exception(result.getMessage());
            }
        } catch (Exception e) {
            // Any exception in the try ends here and is replaced by a fixed text, without logging.
            callback.Exception("获取返回结果异常!");
        }
    }
}
