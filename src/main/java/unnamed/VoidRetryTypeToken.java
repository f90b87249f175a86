/*
 * Gson type token for ResultEntity<Void>, created by VoidRetryRequestTask and holding a reference
 * to it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidRetryTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidRetryTypeToken(VoidRetryRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidRetryRequestTask task;

}
