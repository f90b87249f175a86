/*
 * Gson type token that captures ResultEntity<String> for SystemStringTask and holds the task that
 * created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class SystemStringTypeToken
    extends TypeToken<ResultEntity<String>>
{
    final SystemStringTask owner;
    SystemStringTypeToken(SystemStringTask owner) {
        super();
        this.owner = owner;
	}
}
