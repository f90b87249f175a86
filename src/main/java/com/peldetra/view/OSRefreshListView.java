/*
 * List with pull-to-refresh and load-more. onTouchEvent follows a pull from the top through the
 * states below and moves the header by changing its top padding. On release past the header's
 * height it calls the refresh listener, and the list stays REFRESHING until the caller calls
 * onRefreshComplete. onScroll shows the footer and calls the load-more listener when the last row
 * comes into view, then makes no further call until onLoadMoreComplete.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.R;

/**
 * 下拉刷新、滚到底部加载更多的列表。列表首行是下拉头，所以数据行的position比数据序号大1。
 */
public class OSRefreshListView extends ListView implements AbsListView.OnScrollListener
{
	private static final int DONE = 0;// 未下拉
	private static final int PULL_TO_REFRESH = 1;// 下拉中，松开不刷新
	private static final int RELEASE_TO_REFRESH = 2;// 下拉足够，松开刷新
	private static final int REFRESHING = 3;// 刷新中
	private static final int RATIO = 2;// 手指移动距离与下拉头移动距离之比

	private View headerView;
	private TextView headerTipsView;
	private ProgressBar headerProgress;
	private int headerHeight;
	private int state = DONE;
	private float startY = -1;// 开始下拉时手指位置，-1表示未开始

	private View footerView;
	private boolean loadingMore;// 正在加载更多
	private boolean atEnd;// 上次滚动时是否已到底部

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public OSRefreshListView(Context context)
	{
		super(context);
		init(context);
	}
	public OSRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	public OSRefreshListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.refresh_list_header, this, false);
		headerTipsView = (TextView) headerView.findViewById(R.id.refresh_list_header_tips);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_list_header_progress);
		// Measured before layout so its height is known when hiding it.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// Hidden by a negative top padding equal to its height, so it takes no space but stays in
		// the list.
		hideHeader();
		// Passed false for isSelectable, so the header row is not a selectable item.
		addHeaderView(headerView, null, false);

		// The footer row stays in the list; only its content shows while loading.
		View footer = inflater.inflate(R.layout.refresh_list_footer, this, false);
		footerView = footer.findViewById(R.id.refresh_list_footer_content);
		footerView.setVisibility(View.GONE);
		addFooterView(footer, null, false);

		setOnScrollListener(this);
	}

	//====================下拉刷新====================
	public void setOnRefreshListener(OnRefreshListener listener)
	{
		refreshListener = listener;
	}

	/**
	 * Without a listener a pull shows nothing and refreshes nothing.
	 */
	public void removeOnRefreshListener()
	{
		refreshListener = null;
	}

	public void onRefreshComplete()
	{
		state = DONE;
		hideHeader();
	}

	private void hideHeader()
	{
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerProgress.setVisibility(View.GONE);
		headerTipsView.setText(R.string.ua_rlv_list_head_down_update_str);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A pull can only start while the first row is in view; -1 means no pull is being
			// tracked.
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (refreshListener == null || state == REFRESHING)
				break;
			// Also starts tracking when the list reaches the top partway through the same gesture.
			if (startY < 0 && getFirstVisiblePosition() == 0)
				startY = event.getY();
			if (startY >= 0)
			{
				// The cast happens before the division, so finger travel is halved in whole
				// pixels. For example, 150 px down with a 60 px header gives pulled 75. That is
				// past the header's height, so the state becomes RELEASE_TO_REFRESH with a top
				// padding of 15.
				int pulled = (int) (event.getY() - startY) / RATIO;
				if (pulled > 0)
				{
					state = pulled >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					headerView.setPadding(0, pulled - headerHeight, 0, 0);
					headerTipsView.setText(state == RELEASE_TO_REFRESH ? R.string.ua_rlv_list_head_up_update_str
							: R.string.ua_rlv_list_head_down_update_str);
					setSelection(0);
					// Consuming the move keeps ListView from scrolling its rows while the header
					// is being pulled.
					return true;
				}
				else if (state != DONE)
				{
					// Moving back up to or above the start point cancels the pull.
					state = DONE;
					hideHeader();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// Only a pull past the header's height refreshes; the header then stays fully open
			// with the progress bar until onRefreshComplete.
			if (state == RELEASE_TO_REFRESH && refreshListener != null)
			{
				state = REFRESHING;
				headerView.setPadding(0, 0, 0, 0);
				headerProgress.setVisibility(View.VISIBLE);
				headerTipsView.setText(R.string.ua_rlv_list_head_waitting_update_str);
				refreshListener.onRefresh();
			}
			else if (state != REFRESHING)
				onRefreshComplete();
			break;
		}
		// Every event reaches ListView except the moves consumed while pulling.
		return super.onTouchEvent(event);
	}

	//====================加载更多====================
	/**
	 * The list asks for more when it next reaches its end.
	 */
	public void setOnLoadMoreListener(OnLoadMoreListener listener)
	{
		loadMoreListener = listener;
	}

	/**
	 * No more data: the list stops asking for more.
	 */
	public void removeOnLoadMoreListener()
	{
		loadMoreListener = null;
		// Also hides a footer that may be showing and clears loadingMore.
		onLoadMoreComplete();
	}

	public void onLoadMoreComplete()
	{
		loadingMore = false;
		footerView.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	/**
	 * Asks once each time the last row comes into view, and not again while a load runs.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Only rows of data count: an empty list (header and footer only) does not ask for more.
		boolean end = totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount;
		// With one header and one footer among 12 items, first visible 7 plus 5 visible reaches
		// 12, so the end is in view. atEnd blocks a second call until the list scrolls away and
		// comes back.
		if (end && !atEnd && loadMoreListener != null && !loadingMore)
		{
			loadingMore = true;
			footerView.setVisibility(View.VISIBLE);
			loadMoreListener.onLoadMore();
		}
		// Stored even when no call is made, so only a change into the end state triggers a load.
		atEnd = end;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	/**
	 * 加载更多监听
	 */
	public interface OnLoadMoreListener
	{
		void onLoadMore();
	}
}
