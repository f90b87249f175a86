/*
 * Gson type token for ResultEntity<Void>, created by ResultTask for each parse.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class ResultTypeToken
	extends TypeToken<ResultEntity<Void>>
{
	final ResultTask owner;
	ResultTypeToken(ResultTask owner) {
		super();
		this.owner = owner;
	}
}
