/*
 * Runnable that clears the view's pull state and then returns the footer loading layout to RESET,
 * so the footer leaves its loading look when the posted task runs.
 */
package unnamed;

import com.peldetra.view.refreshext.ILoadingLayout.State;
import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * PullToRefreshResetFooterTask实现 刷新尾部重置Runnable 接口
 *
 */
public final class PullToRefreshResetFooterTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;

	public PullToRefreshResetFooterTask(PullToRefreshBase pullToRefresh) {
		 this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		PullToRefreshBase.resetPullState(pullToRefresh);
        // Reset Footer Layout
		PullToRefreshBase.getFooterLoadingLayout(pullToRefresh).setState(State.RESET);

	}

}
