/*
 * Posts empty message 0 to the manager's Handler from the Timer thread, so the timeout handling
 * itself runs on that Handler's thread.
 */
package unnamed;

import com.peldetra.map.BaiduMapManager;

import java.util.TimerTask;

/**
 * 定位超时任务,向管理器的Handler发送超时消息
 */
public final class LocationTimeoutTask extends TimerTask {

	private LocationTimeoutTask(BaiduMapManager m) {
		manager = m;
	}

	/**
	 * The byte argument is ignored.
	 */
	public LocationTimeoutTask(BaiduMapManager m, byte ignored) {
		this(m);
	}

	private final BaiduMapManager manager;

	@Override
	public final void run() {
		BaiduMapManager.getHandler(manager).sendEmptyMessage(0);
	}

}
