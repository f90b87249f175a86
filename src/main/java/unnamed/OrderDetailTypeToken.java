/*
 * Captures ResultEntity<OrderInfo> as a Gson type token for OrderDetailTask; the owner reference
 * is set once, at construction.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.ResultEntity;

final class OrderDetailTypeToken
    extends TypeToken<ResultEntity<OrderInfo>>
{
    final OrderDetailTask owner;
    OrderDetailTypeToken(OrderDetailTask owner) {
        super();
        this.owner = owner;
	}
}
