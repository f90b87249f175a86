/*
 * Gson TypeToken subclass that keeps the generic type ResultEntity<GoodsDataInfo> at runtime for
 * GoodsDataTask's parse call.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.GoodsDataInfo;
import com.peldetra.entity.ResultEntity;

/**
 * 商品数据token(匿名子类)
 */
final class GoodsDataToken extends TypeToken<ResultEntity<GoodsDataInfo>> {

    GoodsDataToken(GoodsDataTask goodsDataTask) {
        this.goodsDataTask = goodsDataTask;
    }
    final GoodsDataTask goodsDataTask;
}
