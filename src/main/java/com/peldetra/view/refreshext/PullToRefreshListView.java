/*
 * List with pull-down refresh, built on an ImprovedListView that also reports its scrolling to
 * this class. Pull-up loading is turned off. Scroll loading instead adds a loading footer as the
 * list's last row, and loading starts when scrolling stops or flings at the bottom while more data
 * remains. setHasMoreData updates both this footer and the container's footer, and NO_MORE_DATA on
 * the in-list footer stops scroll loading. The edge checks for pulling read the adapter and the
 * positions of the visible rows.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.peldetra.view.refreshext.ILoadingLayout.State;

/**
 * 下拉刷新的列表；开启滚动加载时，列表滚到底部自动上拉加载
 */
public class PullToRefreshListView extends PullToRefreshBase<ImprovedListView> implements AbsListView.OnScrollListener
{
	private ImprovedListView listView;
	private LoadingLayout loadMoreFooterLayout;// 滚动加载时列表末尾的加载尾

	public PullToRefreshListView(Context context)
	{
		this(context, null);
	}
	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Pull-up loading is off by default; scroll loading is turned on separately.
		setPullLoadEnabled(false);
	}

	@Override
	protected ImprovedListView createRefreshableView(Context context, AttributeSet attrs)
	{
		// Runs inside the base constructor, so listView is set during super().
		listView = new ImprovedListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	/**
	 * With scroll loading the list's own last row is the loading footer.
	 */
	@Override
	public void setScrollLoadEnabled(boolean enabled)
	{
		super.setScrollLoadEnabled(enabled);
		if (enabled)
		{
			// The footer row is created and added only once; later calls only show or hide it, so
			// the list keeps the row.
			if (loadMoreFooterLayout == null)
			{
				loadMoreFooterLayout = new FooterLoadingLayout(getContext());
				// Added with no data and not selectable, so the row cannot be clicked.
				listView.addFooterView(loadMoreFooterLayout, null, false);
			}
			loadMoreFooterLayout.show(true);
		}
		else if (loadMoreFooterLayout != null)
			loadMoreFooterLayout.show(false);
	}

	@Override
	public LoadingLayout getFooterLoadingLayout()
	{
		// With scroll loading on, callers get the in-list footer rather than the container's own.
		if (isScrollLoadEnabled())
			return loadMoreFooterLayout;
		return super.getFooterLoadingLayout();
	}

	/**
	 * false shows "no more data" and stops scroll loading until set true again.
	 */
	public void setHasMoreData(boolean hasMoreData)
	{
		State state = hasMoreData ? State.RESET : State.NO_MORE_DATA;
		if (loadMoreFooterLayout != null)
			loadMoreFooterLayout.setState(state);
		// Uses the super getter so the container's footer is updated even when scroll loading
		// makes the getter return the in-list one.
		super.getFooterLoadingLayout().setState(state);
	}

	private boolean hasMoreData()
	{
		// With no in-list footer, more data is assumed.
		return loadMoreFooterLayout == null || loadMoreFooterLayout.getState() != State.NO_MORE_DATA;
	}

	@Override
	protected void startLoading()
	{
		super.startLoading();
		// The base call sets the container's footer; this also shows the in-list footer loading.
		if (loadMoreFooterLayout != null)
			loadMoreFooterLayout.setState(State.REFRESHING);
	}

	@Override
	public void onPullUpRefreshComplete()
	{
		super.onPullUpRefreshComplete();
		// A footer already marked NO_MORE_DATA keeps that state.
		if (loadMoreFooterLayout != null && hasMoreData())
			loadMoreFooterLayout.setState(State.RESET);
	}

	@Override
	protected boolean isReadyForPullDown()
	{
		Adapter adapter = listView.getAdapter();
		// No adapter or an empty one counts as being at both edges.
		if (adapter == null || adapter.isEmpty())
			return true;
		View first = listView.getChildAt(0);
		// Ready only when the first row is fully visible at the top.
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp()
	{
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty())
			return true;
		int lastPosition = adapter.getCount() - 1;
		if (listView.getLastVisiblePosition() < lastPosition)
			return false;
		// getChildAt counts visible rows, so the index is the position minus the first visible
		// position; e.g. last position 19 with first visible 14 gives child 5.
		View last = listView.getChildAt(lastPosition - listView.getFirstVisiblePosition());
		// Ready only when the last row's bottom is within the list's height.
		return last != null && last.getBottom() <= listView.getHeight();
	}

	/**
	 * startLoading returns early while a load is running, so repeated scroll events do not start a
	 * second load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Scrolling stopped (or flung) at the end loads the next page.
		if (isScrollLoadEnabled() && hasMoreData() && scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp())
			startLoading();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}
}
