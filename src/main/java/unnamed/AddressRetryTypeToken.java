/*
 * Captures ResultEntity<Void> as a Gson TypeToken for parsing the retried address submission's
 * response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class AddressRetryTypeToken extends TypeToken<ResultEntity<Void>> {
    final AddressSubmitRetryTask task;

    AddressRetryTypeToken(AddressSubmitRetryTask task) {
        super();

        this.task = task;
    }
}
