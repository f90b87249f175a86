/*
 * Runnable that puts the view into refreshing and then scrolls it so the header shows; animate
 * picks a 150 ms scroll, otherwise a 0 ms jump.
 */
package unnamed;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * PullToRefreshStartRefreshingTask 实现 Runnable 接口，PullToRefresh刷新开始 动画
 * 
 */
public final class PullToRefreshStartRefreshingTask implements Runnable {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;
	// 开始刷新 动画
	private final boolean animate;

	public PullToRefreshStartRefreshingTask(PullToRefreshBase pullToRefresh, 
			boolean animate) {
		this.pullToRefresh = pullToRefresh;
		this.animate = animate;
	}

	@Override
	public final void run() {
		 // The target is the negated header height, so a header height of 120 gives a scroll
		 // target of -120.
		 int newScrollValue = -PullToRefreshBase.getHeaderHeight(pullToRefresh);
		 int duration = animate ? 150 : 0;
		 
		 pullToRefresh.startRefreshing();
		 // Smooth Scroll to position
		 PullToRefreshBase.smoothScrollTo(pullToRefresh, newScrollValue, duration);
	}

}
