/*
 * Gson type token for ResultEntity<Void>, used by MapVoidRequestTask to parse its response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class MapVoidTypeToken extends TypeToken<ResultEntity<Void>> {

	MapVoidTypeToken(MapVoidRequestTask task) {
		super();
		this.task = task;
	}
	
	private final MapVoidRequestTask task;

}
