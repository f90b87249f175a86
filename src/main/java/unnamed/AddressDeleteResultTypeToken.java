/*
 * Captures the generic type ResultEntity<Void> as a Gson TypeToken, so AddressDeleteTask can parse
 * a delete response that carries no payload.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class AddressDeleteResultTypeToken extends TypeToken<ResultEntity<Void>> {
    final AddressDeleteTask task;

    AddressDeleteResultTypeToken(AddressDeleteTask task) {
        super();

        this.task = task;
    }
}
