/*
 * Gson type token that captures ResultEntity<Boolean> for parsing and holds the task that created
 * it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class BooleanResultTypeToken
	extends TypeToken<ResultEntity<Boolean>>
{
	final BooleanResultTask owner;
	BooleanResultTypeToken(BooleanResultTask owner) {
		super();
		this.owner = owner;
	}
}
