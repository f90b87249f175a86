/*
 * When the broadcast arrives, compares the device's located city with the currently selected city.
 * If they differ, it asks the user whether to switch, and CityChooseDialogListener handles the
 * answer.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldetra.entity.CityInfo;
import com.peldetra.page.IndexActivity;
import com.peldetra.sys.CacheUtil;

public final class CityChangeReceiver extends BroadcastReceiver
{
	public CityChangeReceiver(final IndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		final IndexActivity activity = this.activity;
		final CityInfo cityInfoByCityName = activity.cityInfoManager.getCityInfoByCityName(CacheUtil.locationInfo.getCityName());
        // Nothing is shown when the located name matches no known city, or when that city's code
        // equals the current city code.
        if (cityInfoByCityName != null 
        		&& !cityInfoByCityName.getCurrentCode().equals(CacheUtil.cityArea.getCity_current_code())) 
        {
        	String message = String.format("您当前定位的城市为【%s】是否需要切换到该城市!", cityInfoByCityName.getCurrentName());
        	activity.dialogManager.showVerifyDialog(activity, "提示", message, new CityChooseDialogListener(activity, cityInfoByCityName), null);
        }
	}
	
	
	final IndexActivity activity;
}
