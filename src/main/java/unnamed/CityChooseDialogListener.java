/*
 * Dialog handler that switches the app to the city carried in the given CityInfo, whichever button
 * was pressed. It saves the city code in preferences, replaces the shared CityArea with that city
 * and an empty area, and reloads the county list for the city. It then asks the index activity to
 * refresh.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.entity.CityInfo;
import com.peldetra.entity.dto.CityArea;
import com.peldetra.page.IndexActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;

public final class CityChooseDialogListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;
	final CityInfo info;

	CityChooseDialogListener(IndexActivity activity, CityInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PreferencesUtils.putString(this.activity, "current_city_code", this.info.getCurrentCode());
		CacheUtil.cityArea = new CityArea();
		CacheUtil.cityArea.setCity_current_code(this.info.getCurrentCode());
		CacheUtil.cityArea.setCity_current_name(this.info.getCurrentName());
		// Empty strings here match the empty code of the all-counties entry added below, so the
		// whole city counts as the current area.
		CacheUtil.cityArea.setArea_current_code("");
		CacheUtil.cityArea.setArea_current_name("");
		CacheUtil.listCountyInfo = IndexActivity.getCityInfoManager(this.activity)
				.getCountyInfoList(CacheUtil.cityArea.getCity_current_code());
		// Entry for "all counties" at the top of the list
		CityInfo allCounties = new CityInfo();
		allCounties.setCurrentName("全部区县");
		allCounties.setCurrentCode("");
		// The entry is inserted at position 0 after loading, so it stays first however many
		// counties the city has.
		CacheUtil.listCountyInfo.add(0, allCounties);
		IndexActivity.setNeedRefreshFlag(this.activity);
		this.activity.refreshCityAndMerchants();
	}
}
