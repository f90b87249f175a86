/*
 * Captures ResultEntity<PagedPOJO<AddressInfo>> in this subclass so that Gson keeps the nested
 * page-of-addresses type, which a raw class would lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;

final class AddressListResultTypeToken extends TypeToken<ResultEntity<PagedPOJO<AddressInfo>>> {
    final AddressListTask task;

    AddressListResultTypeToken(AddressListTask task) {
        super();

        this.task = task;
    }
}
