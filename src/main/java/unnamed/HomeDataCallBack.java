/*
 * Callback for the home data request, whose data is a list of up to three banner lists. The first
 * list fills the activity grid and the countdown text, and the second fills the specialty image
 * and three promo images. The third supplies the notice image and link. Each section is shown only
 * when its list is present and non-empty, and a failure only shows a toast.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Banner;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.ScreenInfo;
import com.peldetra.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

public final class HomeDataCallBack implements AsyncTaskCallBack {
	final IndexActivity activity;

	public HomeDataCallBack(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Exception(String message) {
		ToastUtils.show(this.activity, message);
	}

	@Override
	public final void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		// Null or empty data leaves every section as it was.
		if ((entity != null) && (entity.getData() != null)
				&& (((List<?>) entity.getData()).size() > 0)) {
			List<?> data = (List<?>) entity.getData();
			if ((data.get(0) != null) && (((List<?>) data.get(0)).size() > 0)) {
				IndexActivity.getLayoutActivity(this.activity).setVisibility(View.VISIBLE);
				// Cleared first, so a reload replaces the earlier banners instead of adding to them.
				this.activity.banners.clear();
				this.activity.banners.addAll((List<Banner>) data.get(0));
				// Activity times are updated from the new banners before the countdown label is
				// read into the static tv_activityOneTime view.
				IndexActivity.updateActivityTime(this.activity, this.activity.banners);
				IndexActivity.tv_activityOneTime.setText(IndexActivity.getCountdownLabel(this.activity));
				float density = new ScreenInfo(this.activity).getDensity();
				ViewGroup.LayoutParams layoutParams = IndexActivity.getGridView(this.activity).getLayoutParams();
				// Sizes are in dp scaled by screen density: at density 2.0 each column is 200 px
				// and the spacing is 10 px.
				int columnWidth = (int) (100.0F * density);
				int spacing = (int) (5.0F * density);
				// Size the grid so that all columns fit in one horizontal row
				layoutParams.width = (columnWidth * this.activity.banners.size()
						+ spacing * (-1 + this.activity.banners.size()) + (int) (10.0F * density));
				// Width for n banners is n columns plus n-1 gaps plus 10 dp; with 3 banners at
				// density 2.0 that is 600 + 20 + 20 = 640 px. Stretch mode 0 keeps the columns at
				// exactly this width.
				IndexActivity.getGridView(this.activity).setStretchMode(0);
				IndexActivity.getGridView(this.activity).setNumColumns(this.activity.banners.size());
				IndexActivity.getGridView(this.activity).setHorizontalSpacing(spacing);
				IndexActivity.getGridView(this.activity).setColumnWidth(columnWidth);
				IndexActivity.getGridView(this.activity).setLayoutParams(layoutParams);
				IndexActivity.getGridAdapter(this.activity).notifyDataSetChanged();
			}
			if ((data.size() > 1) && (data.get(1) != null) && (((List<?>) data.get(1)).size() > 0)) {
				IndexActivity.getCountDownLayout(this.activity).setVisibility(View.VISIBLE);
				this.activity.specialBanners.clear();
				this.activity.specialBanners.addAll((List<Banner>) data.get(1));
				ImageView imageView = IndexActivity.getIvSpecialty(this.activity);
				// index counts banners from 1 and is incremented before the switch. After banner 1
				// the target becomes promo 1, after banner 2 promo 2, and after banner 3 promo 3.
				int index = 1;
				Iterator<Banner> iterator = this.activity.specialBanners.iterator();
				// Only the first four banners have an image slot
				while (iterator.hasNext()) {
					Banner banner = iterator.next();
					// Banners after the fourth are not loaded, and a null URL leaves that image
					// view unchanged while still advancing to the next slot.
					if ((index < 5) && (banner.getImg_url() != null))
						ImageLoader.getInstance().displayImage(banner.getImg_url(), imageView,
								SystemApplication.displayOptions);
					index++;
					switch (index) {
					case 2:
						imageView = IndexActivity.getIvPromo1(this.activity);
						break;
					case 3:
						imageView = IndexActivity.getIvPromo2(this.activity);
						break;
					case 4:
						imageView = IndexActivity.getIvPromo3(this.activity);
					}
				}
			}
			if ((data.size() > 2) && (data.get(2) != null) && (((List<?>) data.get(2)).size() > 0)) {
				IndexActivity.getLayoutNotice(this.activity).setVisibility(View.VISIBLE);
				// Only the first banner of the third list is used, and its link URL is stored even
				// when it has no image URL.
				if ((((List<?>) data.get(2)).get(0) != null)
						&& (((Banner) ((List<?>) data.get(2)).get(0)).getImg_url() != null))
					ImageLoader.getInstance().displayImage(((Banner) ((List<?>) data.get(2)).get(0)).getImg_url(),
							IndexActivity.getIvWebLink(this.activity), SystemApplication.displayOptions);
				IndexActivity.setUrlLink(this.activity, ((Banner) ((List<?>) data.get(2)).get(0)).getLink_url());
			}
		}
	}
}
