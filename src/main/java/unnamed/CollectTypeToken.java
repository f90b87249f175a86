/*
 * Supplies the runtime Type ResultEntity<UserCollect> to Gson, built from its generic superclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserCollect;

final class CollectTypeToken extends TypeToken<ResultEntity<UserCollect>> {

	CollectTypeToken(CollectRequestTask task) {
		super();
		this.task = task;
	}
	
	private final CollectRequestTask task;

}
