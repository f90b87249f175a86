/*
 * Gson type token for ResultEntity<Void>, made by PlainResultTask when it parses a reply that
 * carries no data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class PlainResultTypeToken
	extends TypeToken<ResultEntity<Void>>
{
	final PlainResultTask owner;
	PlainResultTypeToken(PlainResultTask owner) {
		super();
		this.owner = owner;
	}
}
