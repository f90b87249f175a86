/*
 * Provides the runtime Type ResultEntity<YLJData> to Gson through its generic superclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.YLJData;

final class YljDataTypeToken extends TypeToken<ResultEntity<YLJData>> {

	YljDataTypeToken(YljDataRequestTask task) {
		super();
		this.task = task;
	}
	
	private final YljDataRequestTask task;

}
