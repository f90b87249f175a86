/*
 * Gson TypeToken subclass that captures ResultEntity<List<Merchant>> for NearbyMerchantTask; it
 * declares the same type as MerchantListToken but is built from a different task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：附近商户列表的结果类型
 */
final class NearbyMerchantToken extends TypeToken<ResultEntity<List<Merchant>>> {
    NearbyMerchantToken(NearbyMerchantTask nearbyMerchantTask) {
        this.nearbyMerchantTask = nearbyMerchantTask;
    }
    final NearbyMerchantTask nearbyMerchantTask;

}
