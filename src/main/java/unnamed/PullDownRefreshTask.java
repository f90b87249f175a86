/*
 * Runnable that hands a pull-down refresh to the view's refresh listener, so the callback can be
 * posted to run later; the listener must be non-null.
 */
package unnamed;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * 	下拉刷新 实现 Runnable 接口，下拉刷新 线程类
 *
 */
public final class PullDownRefreshTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;

	public PullDownRefreshTask(PullToRefreshBase pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		PullToRefreshBase.getRefreshListener(pullToRefresh).onPullDownToRefresh(pullToRefresh);
	}

}
