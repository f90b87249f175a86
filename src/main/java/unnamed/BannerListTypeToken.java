/*
 * Gson type token that captures the full generic type ResultEntity of List of Banner, so banner
 * responses parse into typed Banner items.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;
import com.peldetra.page.IndexActivity;

import java.util.List;

public final class BannerListTypeToken extends TypeToken<ResultEntity<List<Banner>>> {
	final IndexActivity activity;

	public BannerListTypeToken(IndexActivity activity) {
		this.activity = activity;
	}
}
