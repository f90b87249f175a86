/*
 * When a timeout message arrives, stops the location client of the BaiduMapManager, if there is
 * one, and reports a null result to its listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.peldetra.map.BaiduMapManager;

/** 位置超时处理程序 */
public final class LocationTimeoutHandler extends Handler {

	public LocationTimeoutHandler(BaiduMapManager m) {
		manager = m;
	}

	private final BaiduMapManager manager;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs for any message, whatever its what value, and each step is skipped when the
		// manager's object is null.
		if (BaiduMapManager.getLocationClient(manager) != null) {
			BaiduMapManager.getLocationClient(manager).stop();
		}
		if (BaiduMapManager.getListener(manager) != null) {
			Log.i(BaiduMapManager.getTag(), "LocationClient---->..TimeOut..  result");
			BaiduMapManager.getListener(manager).result(null);
		}
	}

}
