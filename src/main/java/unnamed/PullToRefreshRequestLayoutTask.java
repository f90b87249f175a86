/*
 * Runnable that asks the pull-to-refresh view to lay itself out again, so a layout pass can be
 * scheduled by posting it rather than requested inline.
 */
package unnamed;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 *  PullToRefreshRequestLayoutTask 实现 刷新线程Runnable 接口
 *
 */
public final class PullToRefreshRequestLayoutTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;

	public PullToRefreshRequestLayoutTask(PullToRefreshBase pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		// 重新布局
		pullToRefresh.requestLayout();
	}

}
