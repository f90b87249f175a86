package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * Subclass keeps ResultEntity<Object> visible to Gson at runtime.
 */
final class ObjectResultTypeToken2
    extends TypeToken<ResultEntity<Object>>
{
    final ObjectResultTask owner;
    ObjectResultTypeToken2(ObjectResultTask owner) {
        super();
        this.owner = owner;
	}
}
