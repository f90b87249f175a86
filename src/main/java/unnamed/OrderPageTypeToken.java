/*
 * Gson type token that captures the two-level generic ResultEntity<PagedPOJO<OrderInfo>> for
 * OrderPageTask and keeps the creating task in owner.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;

final class OrderPageTypeToken
    extends TypeToken<ResultEntity<PagedPOJO<OrderInfo>>>
{
    final OrderPageTask owner;
    OrderPageTypeToken(OrderPageTask owner) {
        super();
        this.owner = owner;
    }
}
