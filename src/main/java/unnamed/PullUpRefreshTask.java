/*
 * Runnable that hands a pull-up refresh to the view's refresh listener, so the callback can be
 * posted to run later; the listener must be non-null.
 */
package unnamed;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * 	上拉加载刷新 实现 Runnable 接口，上拉刷新 线程类
 *
 */
public final class PullUpRefreshTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;
	
	public PullUpRefreshTask(PullToRefreshBase pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		PullToRefreshBase.getRefreshListener(pullToRefresh).onPullUpToRefresh(pullToRefresh);
	}

}
