/*
 * Parses the lottery activity list as ResultEntity<List<LotteryInfo>> through LotteryListToken and
 * reports it to the callback.
 */
package unnamed;

import com.peldetra.entity.LotteryInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 ：抽奖活动列表
 */
public final class LotteryListTask extends RequestServiceTask{

    final AsyncTaskCallBack callback;

    /**
     * Uses the two-argument RequestServiceTask constructor, which takes a HashMap of parameters
     * and no method argument.
     */
    public LotteryListTask(String url, HashMap param, AsyncTaskCallBack asyncTaskCallBack) {
        super(url, param);
        this.callback = asyncTaskCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;
        try {
            ResultEntity<List<LotteryInfo>> resultE = JsonParser.json2Object(json, new LotteryListToken(this).getType());

            // This branch tests Success() and reads getMsg(), unlike the isSuccess()/getMessage()
            // pair used by many sibling tasks.
            if (resultE.Success()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMsg());
            }
        } catch (Exception e) {
            callback.Exception("获取取抽奖活动数据异常!");
        }

    }
}
