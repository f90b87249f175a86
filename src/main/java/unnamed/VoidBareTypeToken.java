/*
 * Gson type token for ResultEntity<Void>; VoidBareRequestTask builds a new one on each
 * onPostExecute.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidBareTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidBareTypeToken(VoidBareRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidBareRequestTask task;

}
