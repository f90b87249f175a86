/*
 * Gson type token for ResultEntity<Void> that keeps the ResultCheckTask it belongs to as a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class ResultCheckTypeToken extends TypeToken<ResultEntity<Void>> {

	ResultCheckTypeToken(ResultCheckTask task) {
		super();
		this.task = task;
	}
	
	private final ResultCheckTask task;

}
