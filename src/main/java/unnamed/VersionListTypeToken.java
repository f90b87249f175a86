/*
 * Captures the nested type ResultEntity<List<Version>>, so that Gson builds Version elements
 * rather than untyped maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Version;

import java.util.List;

final class VersionListTypeToken extends TypeToken<ResultEntity<List<Version>>> {

	VersionListTypeToken(VersionRequestTask task) {
		super();
		this.task = task;
	}
	
	private final VersionRequestTask task;

}
