/*
 * Gson type token that captures ResultEntity<BBYLJData> at runtime through its generic superclass,
 * and keeps the task that created it as a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.BBYLJData;
import com.peldetra.entity.ResultEntity;

final class BbYljDataTypeToken extends TypeToken<ResultEntity<BBYLJData>> {

	BbYljDataTypeToken(BbYljDataRequestTask task) {
		super();
		this.task = task;
	}
	
	private final BbYljDataRequestTask task;

}
