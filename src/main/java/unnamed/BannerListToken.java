/*
 * Concrete Gson TypeToken subclass whose getType() returns the full generic type
 * ResultEntity<List<Banner>>, which erasure would otherwise lose; BannerCacheTask parses with it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：海报列表的结果类型
 */
final class BannerListToken extends TypeToken<ResultEntity<List<Banner>>> {

	BannerListToken(BannerCacheTask bannerCacheTask) {
		this.bannerCacheTask = bannerCacheTask;
	}
	final BannerCacheTask bannerCacheTask;

}
