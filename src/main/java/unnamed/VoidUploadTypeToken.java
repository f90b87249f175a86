/*
 * Gson type token for ResultEntity<Void>, created by VoidUploadRequestTask and holding a reference
 * to it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidUploadTypeToken extends TypeToken<ResultEntity<Void>> {

	VoidUploadTypeToken(VoidUploadRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VoidUploadRequestTask task;

}
