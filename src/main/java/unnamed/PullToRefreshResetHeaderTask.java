/*
 * Runnable that clears the view's pull state and then returns the header loading layout to RESET,
 * so the header leaves its loading look when the posted task runs.
 */
package unnamed;

import com.peldetra.view.refreshext.ILoadingLayout.State;
import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * PullToRefreshResetHeaderTask实现 刷新头部重置Runnable 接口
 *
 */
public final class PullToRefreshResetHeaderTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;

	public PullToRefreshResetHeaderTask(PullToRefreshBase pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		PullToRefreshBase.resetPullState(pullToRefresh);
        // Reset Header Layout
		PullToRefreshBase.getHeaderLoadingLayout(pullToRefresh).setState(State.RESET);
	}

}
