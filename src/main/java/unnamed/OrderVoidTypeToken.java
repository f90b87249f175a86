/*
 * Gson type token for ResultEntity<Void>, built by OrderVoidTask each time it parses a reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class OrderVoidTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final OrderVoidTask owner;
    OrderVoidTypeToken(OrderVoidTask owner) {
        super();
        this.owner = owner;
	}
}
