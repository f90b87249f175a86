/*
 * Gson type token for ResultEntity<Void>, which OrderOperationTask uses to parse replies that
 * carry no data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class OrderOperationTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final OrderOperationTask owner;
    OrderOperationTypeToken(OrderOperationTask owner) {
        super();
        this.owner = owner;
	}
}
