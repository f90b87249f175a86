/*
 * Captures ResultEntity<Void> as a Gson TypeToken for parsing AddressSubmitTask responses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class VoidResultTypeToken extends TypeToken<ResultEntity<Void>> {
    final AddressSubmitTask task;

    VoidResultTypeToken(AddressSubmitTask task) {
        super();

        this.task = task;
    }
}
