/*
 * Gson type token for ResultEntity<Void>, created by VoidPostRequestTask and holding a reference
 * to it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidPostTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidPostTypeToken(VoidPostRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidPostRequestTask task;

}
