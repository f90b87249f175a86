/*
 * Gson type token that captures ResultEntity<Float> for the parser and holds the task that created
 * it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class FloatTypeToken extends TypeToken<ResultEntity<Float>> {

	FloatTypeToken(FloatRequestTask task) {
		super();
		this.task = task;
	}
	
	private final FloatRequestTask task;

}
