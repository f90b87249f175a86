/*
 * Handles the network city-data request that CityInfoLoader starts. Non-empty data goes to the
 * city info manager, and then the exit task is posted. On failure, a tips dialog is shown whose
 * button closes the activity.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.WelcomeActivity;

import java.util.List;

public final class CityInfoCallBack implements AsyncTaskCallBack{
	final WelcomeActivity activity;
	
	CityInfoCallBack(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void Success(Object obj) { 
		ResultEntity result = (ResultEntity)obj;
		if(result.getData() != null && ((List)result.getData()).size() > 0){
			WelcomeActivity.getCityInfoManager(activity).insertNew(((List)result.getData()));
		}
		WelcomeActivity.setLastCheckTime(activity, System.currentTimeMillis());
		// Pads the splash to about one second after the last update time. For example, an update
		// at 10000 ms and a check at 10300 ms give a 700 ms delay. Past one second the negative
		// delay is treated as zero.
		activity.handler.postDelayed(WelcomeActivity.getExitTask(activity),  1000 - (WelcomeActivity.getLastCheckTime(activity) - WelcomeActivity.getLastUpdateTime(activity)));
	}
	
	@Override
	public void Exception(String message) {
		 WelcomeActivity.getDialogManager(activity).showTipsDialog(activity, "提示",
				 message, new CityInfoFailClickListener(this));
	}
}
