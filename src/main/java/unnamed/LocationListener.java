/*
 * Receives the location result that WelcomeVersionCheckCallback asks for. A null result shows a
 * failure dialog whose button closes the activity; otherwise city loading starts.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.peldetra.map.BaiduMapManager.IBaiduMapListener;
import com.peldetra.page.WelcomeActivity;

public final class LocationListener implements IBaiduMapListener {
	final WelcomeActivity activity;
	
	LocationListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void stop() {
	}

	@Override
	public void start() {
	}

	@Override
	public void result(BDLocation bdLocation) {
		if(bdLocation == null){
			WelcomeActivity.getDialogManager(activity).showTipsDialog(activity, "提示",
					"获取地理位置失败!请检查网络及GPS设置!",
					new LocationFailClickListener(this));
		}else{
			// CityInfoLoader runs on a new thread, keeping the city-data work off the calling
			// thread.
			new Thread(new CityInfoLoader(this)).start();
		}
	}
}
