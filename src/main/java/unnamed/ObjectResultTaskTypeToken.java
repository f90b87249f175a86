package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * Subclass keeps ResultEntity<Object> visible to Gson at runtime.
 */
final class ObjectResultTaskTypeToken
    extends TypeToken<ResultEntity<Object>>
{
    final ObjectResultTask owner;
    ObjectResultTaskTypeToken(ObjectResultTask owner) {
        super();
        this.owner = owner;
	}
}
