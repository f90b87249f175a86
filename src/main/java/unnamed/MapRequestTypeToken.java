/*
 * Gson type token capturing ResultEntity<Void> for OrderMapRequestTask replies; the owner field
 * keeps the creating task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class MapRequestTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final OrderMapRequestTask owner;
    MapRequestTypeToken(OrderMapRequestTask owner) {
        super();
        this.owner = owner;
	}
}
