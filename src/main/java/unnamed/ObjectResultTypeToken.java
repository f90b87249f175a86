/*
 * Captures ResultEntity<Object> as a Gson TypeToken and keeps a reference to the HttpCaheManager
 * that built it. With Object as the payload type, Gson falls back to its default maps, lists and
 * primitives.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.httpcahe.HttpCaheManager;

public final class ObjectResultTypeToken extends TypeToken<ResultEntity<Object>> {
    final HttpCaheManager cacheManager;

    public ObjectResultTypeToken(HttpCaheManager manager) {
        super();

        this.cacheManager = manager;
    }
}
