/*
 * Callback for the banner list request that rebuilds the index screen's banner carousel. On
 * success it stores the banner JSON held in CacheUtil into preferences and clears the activity's
 * banner, image view and dot lists. It then creates one image view and one indicator dot per
 * returned banner, shows the first banner's title and notifies the pager adapter. Both success and
 * failure end by showing either the banner container or the empty placeholder, depending on
 * whether the activity's banner list has entries.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.IndexActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class BannerListCallBack implements AsyncTaskCallBack {
	final IndexActivity activity;

	public BannerListCallBack(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Exception(String message) {
		ToastUtils.show(this.activity, message);
		// On failure the banners loaded earlier stay in place, and the placeholder appears only
		// when none were loaded before.
		if (IndexActivity.getBanners(this.activity).size() == 0) {
			IndexActivity.getLayoutBannerContainer(this.activity).setVisibility(View.GONE);
			IndexActivity.getLayoutBannerEmpty(this.activity).setVisibility(View.VISIBLE);
			return;
		}
		IndexActivity.getLayoutBannerEmpty(this.activity).setVisibility(View.GONE);
		IndexActivity.getLayoutBannerContainer(this.activity).setVisibility(View.VISIBLE);
	}

	@Override
	public final void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		// A null result or null data skips the rebuild entirely, leaving the old banners and dots
		// untouched.
		if ((entity != null) && (entity.getData() != null)) {
			List<?> data = (List<?>) entity.getData();
			// Saves whatever string CacheUtil.bannerJsons holds at this moment under the key
			// banner_data; this method does not set that field itself.
			PreferencesUtils.putString(this.activity, "banner_data", CacheUtil.bannerJsons);
			// The four collections are cleared together so that banners, image views and dots stay
			// index-aligned, with entry i of each describing the same banner.
			IndexActivity.getBanners(this.activity).clear();
			IndexActivity.getBannerImageViews(this.activity).clear();
			IndexActivity.getDotViews(this.activity).clear();
			IndexActivity.getLayoutDots(this.activity).removeAllViews();
			for (int i = 0; i < data.size(); i++) {
				Banner banner = (Banner) data.get(i);
				IndexActivity.getBanners(this.activity).add(banner);
				ImageView imageView = new ImageView(this.activity);
				ImageLoader.getInstance().displayImage(banner.getImg_url(), imageView,
						SystemApplication.displayOptions);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				IndexActivity.getBannerImageViews(this.activity).add(imageView);
				// Page indicator dot; the current page gets a larger one
				View dotView = new View(this.activity);
				LinearLayout.LayoutParams layoutParams;
				// The dot at the current index gets the highlighted drawable at 15x15 pixels and
				// the others get 10x10. For example, with three banners and index 1, the middle
				// dot is the large one.
				if (i == IndexActivity.getCurrentBannerIndex(this.activity)) {
					dotView.setBackgroundResource(R.drawable.dot_bannerindex);
					layoutParams = new LinearLayout.LayoutParams(15, 15);
				} else {
					dotView.setBackgroundResource(R.drawable.dot_bannerindexdefault);
					layoutParams = new LinearLayout.LayoutParams(10, 10);
				}
				layoutParams.setMargins(3, 0, 3, 0);
				dotView.setLayoutParams(layoutParams);
				IndexActivity.getLayoutDots(this.activity).addView(dotView);
				IndexActivity.getDotViews(this.activity).add(dotView);
			}
			// After an empty list this takes the else branch and clears the title.
			if ((IndexActivity.getBanners(this.activity) != null)
					&& (IndexActivity.getBanners(this.activity).size() > 0)) {
				IndexActivity.getBannerTitleView(this.activity)
						.setText(((Banner) IndexActivity.getBanners(this.activity).get(0)).getTitle());
			} else {
				IndexActivity.getBannerTitleView(this.activity).setText("");
			}
			IndexActivity.getBannerPagerAdapter(this.activity).notifyDataSetChanged();
		}
		// This visibility check also runs when the result or its data was null.
		if (IndexActivity.getBanners(this.activity).size() == 0) {
			IndexActivity.getLayoutBannerContainer(this.activity).setVisibility(View.GONE);
			IndexActivity.getLayoutBannerEmpty(this.activity).setVisibility(View.VISIBLE);
			return;
		}
		IndexActivity.getLayoutBannerEmpty(this.activity).setVisibility(View.GONE);
		IndexActivity.getLayoutBannerContainer(this.activity).setVisibility(View.VISIBLE);
	}
}
