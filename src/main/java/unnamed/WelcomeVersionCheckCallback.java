/*
 * Handles the startup version check. For each returned entry with a known function name, the
 * server version is compared with the one stored locally; a newer number is saved and that update
 * flag is set true, otherwise false. A new welcome image version also triggers loadWelcomeImage at
 * once. On success, even with empty data, lastUpdateTime is stamped and location starts with a
 * LocationListener. Its result leads on to CityInfoLoader, which reads is_update_city_info.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Version;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.page.WelcomeActivity;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.ToastUtils;

import java.util.List;

public final class WelcomeVersionCheckCallback implements AsyncTaskCallBack{
	final WelcomeActivity activity;
	
	public WelcomeVersionCheckCallback(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void Success(Object obj) {
		
		ResultEntity result = (ResultEntity)obj;
		if (result != null && result.getData() != null && ((List<Version>) result.getData()).size() > 0){
			
			String functionName ="";
			int version = 0;
			
			// The list is re-read from the result on each use. Unknown names are skipped, and a
			// duplicate name is compared against the value just saved.
			for(int i = 0 ;i< ((List<Version>) result.getData()).size();i ++){
				Version dto = ((List<Version>) result.getData()).get(i);
				functionName = dto.getFunctionName() == null ? "" : dto.getFunctionName();
				version = dto.getVersion();
				if("GETAPPWELCOMEIMAGE".equals(functionName)){
					
					// Only a strictly greater version counts as new. With 3 stored, a server 3
					// sets the flag false, while a server 4 stores 4 and sets it true.
					if(version > PreferencesUtils.getInt(activity, "welcome_image_version", 0)){
						PreferencesUtils.putInt(activity, "welcome_image_version", version);
						PreferencesUtils.putBoolean(activity, "is_update_welcome_image", true);
						
						WelcomeActivity.loadWelcomeImage(activity);
					}else{
						PreferencesUtils.putBoolean(activity, "is_update_welcome_image", false);
					}
				}else if("GETBANNER".equals(functionName)){
					
					if(version > PreferencesUtils.getInt(activity, "banner_version", 0)){
						PreferencesUtils.putInt(activity, "banner_version", version);
						PreferencesUtils.putBoolean(activity, "is_update_banner", true);
					}else{
						PreferencesUtils.putBoolean(activity, "is_update_banner", false);
					}
				}else if("GETMERCHANTTYPELIST".equals(functionName)){
					
					if(version > PreferencesUtils.getInt(activity, "business_type_version", 0)){
						PreferencesUtils.putInt(activity, "business_type_version", version);
						PreferencesUtils.putBoolean(activity, "is_update_business_type", true);
					}else{
						PreferencesUtils.putBoolean(activity, "is_update_business_type", false);
					}
				}else if("GETAREA".equals(functionName)){
					
					// City data defaults to 187 when nothing is stored. On a fresh install a
					// server version of 187 or lower sets no update, while 188 stores 188 and
					// flags a download.
					if(version > PreferencesUtils.getInt(activity, "city_info_version", 187)){
						PreferencesUtils.putInt(activity, "city_info_version", version);
						PreferencesUtils.putBoolean(activity, "is_update_city_info", true);
					}else{
						PreferencesUtils.putBoolean(activity, "is_update_city_info", false);
					}
				}
			}
		}
		// CityInfoLoader and CityInfoCallBack subtract this stamp to size the splash delay.
		WelcomeActivity.setLastUpdateTime(activity, System.currentTimeMillis());
		BaiduMapManager.getInstance().startLocation(new LocationListener(activity));
    }
	
	@Override
    public void Exception(String message) {
		ToastUtils.show(activity, message);
    }
}
