/*
 * Gson type token for ResultEntity<Void>, created by OrderUpdateTask when it parses its reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class OrderUpdateTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final OrderUpdateTask owner;
    OrderUpdateTypeToken(OrderUpdateTask owner) {
        super();
        this.owner = owner;
	}
}
