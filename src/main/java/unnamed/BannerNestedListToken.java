/*
 * Gson TypeToken subclass that keeps the generic type ResultEntity<List<List<Banner>>> at runtime,
 * so BannerListTask can hand it to JsonParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：嵌套海报列表的结果类型
 */
final class BannerNestedListToken extends TypeToken<ResultEntity<List<List<Banner>>>> {

	BannerNestedListToken(BannerListTask bannerListTask) {
		this.bannerListTask = bannerListTask;
	}
	final BannerListTask bannerListTask;

}
