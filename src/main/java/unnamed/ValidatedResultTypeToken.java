/*
 * Gson type token for ResultEntity<Void>, made by ValidatedResultTask for each reply it parses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class ValidatedResultTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final ValidatedResultTask owner;
    ValidatedResultTypeToken(ValidatedResultTask owner) {
        super();
        this.owner = owner;
	}
}
