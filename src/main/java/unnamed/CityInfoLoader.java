/*
 * Prepares city data after a location fix. It creates a fresh city info manager and the
 * CityAutoSelector exit task on the activity.
 */
package unnamed;

import com.peldetra.manager.CityInfoManager;
import com.peldetra.page.WelcomeActivity;
import com.peldetra.utils.PreferencesUtils;

final class CityInfoLoader implements Runnable{
	final LocationListener locationListener;
	CityInfoLoader(LocationListener locationListener) {
		this.locationListener = locationListener;
	}
	
	@Override
	public void run() {
		//更新城市数据
		WelcomeActivity activity = locationListener.activity;
		activity.cityInfoManager = new CityInfoManager();
		activity.exitTask = new CityAutoSelector(activity);
		
		//是否更新城市数据
		if(PreferencesUtils.getBoolean(activity, "is_update_city_info", false)){
			activity.cityInfoManager.getNetCityDistricts(new CityInfoCallBack(activity));
		}else{
			//检查数据
			activity.lastCheckTime = System.currentTimeMillis();
			// For example, an update at 10000 ms and a check at 10200 ms give 300 ms. Posting
			// through the handler moves the task off this worker thread onto the handler's thread.
			activity.handler.postDelayed(activity.exitTask, 500 - (activity.lastCheckTime - activity.lastUpdateTime));
		}
	}
}
