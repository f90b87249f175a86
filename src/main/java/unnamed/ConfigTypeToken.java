/*
 * Gson type token for ResultEntity<ConfigInfo>; its generic superclass carries the type that
 * getType() returns.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.ResultEntity;

final class ConfigTypeToken extends TypeToken<ResultEntity<ConfigInfo>> {

	ConfigTypeToken(ConfigRequestTask task) {
		super();
		this.task = task;
	}
	
	private final ConfigRequestTask task;

}
