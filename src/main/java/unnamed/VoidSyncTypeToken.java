/*
 * Gson type token for ResultEntity<Void>, created by VoidSyncRequestTask and holding a reference
 * to it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidSyncTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidSyncTypeToken(VoidSyncRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidSyncRequestTask task;

}
