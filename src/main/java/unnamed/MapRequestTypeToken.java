package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * Subclass preserves ResultEntity<Void> at runtime so Gson can parse it.
 */
final class MapRequestTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final MapRequestTask2 owner;
    MapRequestTypeToken(MapRequestTask2 owner) {
        super();
        this.owner = owner;
	}
}
