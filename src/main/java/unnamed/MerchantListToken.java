/*
 * Gson TypeToken subclass that keeps ResultEntity<List<Merchant>> at runtime; MerchantListTask
 * creates one per response to get the Type it parses with.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：商户列表的结果类型
 */
final class MerchantListToken extends TypeToken<ResultEntity<List<Merchant>>> {

    MerchantListToken(MerchantListTask merchantListTask) {
        this.merchantListTask = merchantListTask;
    }
    final MerchantListTask merchantListTask;

}
