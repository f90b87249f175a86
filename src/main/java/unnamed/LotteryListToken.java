/*
 * Gson TypeToken subclass that keeps ResultEntity<List<LotteryInfo>> at runtime; LotteryListTask
 * creates it to get the Type it parses with.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.LotteryInfo;
import com.peldetra.entity.ResultEntity;

import java.util.List;

final class LotteryListToken  extends TypeToken<ResultEntity<List<LotteryInfo>>> {
LotteryListToken(LotteryListTask mLotteryListTask) {
	super();
	this.mLotteryListTask = mLotteryListTask;
}
final LotteryListTask mLotteryListTask;
}
