/*
 * Picks the city the app opens with once startup data is ready, then either enters the main tabs
 * or asks the user to choose a city. The saved city code is tried first, then the city name from
 * the cached location. The chosen city is written into the shared CacheUtil fields and saved back
 * to preferences, so the next launch finds it by code. CityInfoLoader stores an instance as the
 * activity's exit task and posts it on the activity handler.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.peldetra.entity.CityInfo;
import com.peldetra.entity.dto.CityArea;
import com.peldetra.page.MainTabHost;
import com.peldetra.page.WelcomeActivity;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;

public final class CityAutoSelector implements Runnable {
	final WelcomeActivity activity;
	CityAutoSelector(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String cityCode = PreferencesUtils.getString(activity, "current_city_code");
		CityInfo info = null;
		// The assignment inside the condition runs only for a non-empty code, because of
		// short-circuit evaluation. An unknown code falls through to the name lookup, just like a
		// missing one.
		if (TextUtils.isEmpty(cityCode) 
				|| (info = WelcomeActivity.getCityInfoManager(activity).getCityInfoBycityID(cityCode)) == null) {
			info = WelcomeActivity.getCityInfoManager(activity).getCityInfoByCityName(
					CacheUtil.locationInfo.getCityName());
		}
		
		if(info == null){
			final String message = String.format(
					"您当前的城市 【%s】 暂未开通!请选择一个城市!",
					CacheUtil.locationInfo.getCityName());
			
			// With no dialog manager, nothing is shown and the welcome activity stays open.
			if(WelcomeActivity.getDialogManager(activity) != null){
				WelcomeActivity.getDialogManager(activity).showTipsDialog(activity, "选择城市", message, new CityListOpenClickListener(this));
			}
		}else{
			CityArea cityArea = new CityArea();
			cityArea.setCity_current_code(info.getCurrentCode());
			cityArea.setCity_current_name(info.getCurrentName());
			cityArea.setArea_current_code("");
			cityArea.setArea_current_name("");
			CacheUtil.cityArea = cityArea;
			CacheUtil.listCountyInfo = WelcomeActivity.getCityInfoManager(activity).getCountyInfoList(info.getCurrentCode());
			CityInfo allCounties = new CityInfo();
			allCounties.setCurrentName("全部区县");
			allCounties.setCurrentCode("");
			// The placeholder entry has an empty code and goes in first, so index 0 of the county
			// list is the all-counties choice for this city.
			CacheUtil.listCountyInfo.add(0, allCounties);
			PreferencesUtils
					.putString(activity, "current_city_code", info.getCurrentCode());
			
			Intent intent = new Intent(activity, MainTabHost.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
