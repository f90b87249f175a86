/*
 * Captures ResultEntity<AddressInfo> as a Gson TypeToken, so AddressInfoTask gets a typed
 * AddressInfo payload rather than a generic map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.ResultEntity;

final class AddressInfoResultTypeToken extends TypeToken<ResultEntity<AddressInfo>> {
    final AddressInfoTask task;

    AddressInfoResultTypeToken(AddressInfoTask task) {
        super();

        this.task = task;
    }
}
