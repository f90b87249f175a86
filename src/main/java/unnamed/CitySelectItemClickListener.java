/*
 * Applies a county picked from the popup list to the shared CityArea and refreshes the index
 * screen's city and merchant data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.entity.CityInfo;
import com.peldetra.page.IndexActivity;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

public final class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
	final IndexActivity activity;

	public CitySelectItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityInfo cityInfo = (CityInfo) parent.getAdapter().getItem(position);
		if (cityInfo != null) {
			// Picking the area already in effect only closes the popup and skips the refresh. The
			// all-counties entry, whose code is empty, matches when no area is set.
			if (CacheUtil.cityArea.getArea_current_code().equals(cityInfo.getCurrentCode())) {
				IndexActivity.getPopupFactory(this.activity).dismissPopupWindow();
				return;
			}
			// Sets MerchantListActivity's static isFinish flag before the new area code and name
			// are stored.
			MerchantListActivity.isFinish = true;
			CacheUtil.cityArea.setArea_current_code(cityInfo.getCurrentCode());
			CacheUtil.cityArea.setArea_current_name(cityInfo.getCurrentName());
			IndexActivity.setNeedRefreshFlag(this.activity);
			this.activity.refreshCityAndMerchants();
			IndexActivity.getPopupFactory(this.activity).dismissPopupWindow();
		}
	}
}
