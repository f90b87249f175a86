/*
 * Gson TypeToken subclass that preserves ResultEntity<MerchantInfo> at runtime; MerchantInfoTask
 * asks it for the Type used to parse.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.ResultEntity;

/**
 * 类描述：商户详情的结果类型
 */
final class MerchantInfoToken extends TypeToken<ResultEntity<MerchantInfo>> {

	MerchantInfoToken(MerchantInfoTask merchantInfoTask) {
		this.merchantInfoTask = merchantInfoTask;
	}
	final MerchantInfoTask merchantInfoTask;
}
