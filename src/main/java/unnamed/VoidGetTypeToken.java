/*
 * Gson type token for ResultEntity<Void> that holds the VoidGetRequestTask which creates it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidGetTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidGetTypeToken(VoidGetRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidGetRequestTask task;

}
