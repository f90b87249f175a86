/*
 * Gson type token holding ResultEntity<OrderResult> for OrderResultTask replies, with the creating
 * task kept in owner.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.OrderResult;
import com.peldetra.entity.ResultEntity;

final class OrderResultTypeToken
    extends TypeToken<ResultEntity<OrderResult>>
{
    final OrderResultTask owner;
    OrderResultTypeToken(OrderResultTask owner) {
        super();
        this.owner = owner;
	}
}
