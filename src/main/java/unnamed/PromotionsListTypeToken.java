/*
 * Gson type token that captures ResultEntity<List<PromotionsInfo>> so that a list of promotions
 * can be parsed; it keeps the ActivityDataTask that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.PromotionsInfo;
import com.peldetra.entity.ResultEntity;

import java.util.List;

final class PromotionsListTypeToken
    extends TypeToken<ResultEntity<List<PromotionsInfo>>>
{
    final ActivityDataTask owner;
    PromotionsListTypeToken(ActivityDataTask owner) {
        super();
        this.owner = owner;
    }
}
