package unnamed;

import android.view.ViewTreeObserver;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * 	ViewTreeObserver.OnGlobalLayoutListener 回调接口 实现
 *
 */
public final class PullToRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	// PullToRefresh 刷新外部类
	private final PullToRefreshBase pullToRefresh;
	
	public PullToRefreshLayoutListener(PullToRefreshBase pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void onGlobalLayout() {
		 PullToRefreshBase.refreshLoadingViewsSize(pullToRefresh);
         // Now that we're laid out, we remove ourselves as the listener
         pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
