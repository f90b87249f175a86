/*
 * Container for pull-to-refresh and pull-to-load. It stacks a header, the subclass's refreshable
 * view and a footer vertically, and negative padding keeps the header and footer out of sight.
 * onInterceptTouchEvent decides when a drag belongs to the container; onTouchEvent then scrolls
 * the whole container by the drag divided by OFFSET_RADIO and sets the pull state by comparing the
 * pulled distance with the content height. On release it may start refreshing or loading and
 * animates back. The complete calls reset the state and block interception until a posted task
 * re-enables it. The static helpers give those posted tasks access to private members.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldetra.view.refreshext.ILoadingLayout.State;

import unnamed.PullDownRefreshTask;
import unnamed.PullToRefreshLayoutListener;
import unnamed.PullToRefreshRequestLayoutTask;
import unnamed.PullToRefreshResetFooterTask;
import unnamed.PullToRefreshResetHeaderTask;
import unnamed.PullToRefreshScrollAnimator;
import unnamed.PullToRefreshStartRefreshingTask;
import unnamed.PullUpRefreshTask;

/**
 * 下拉刷新、上拉加载的容器：刷新头、可刷新的视图T、加载尾竖排，头和尾平时藏在边界外，
 * 拉动时整体滚动把它们露出来。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
	/**
	 * e.g. a 250 px finger move scrolls the container 100 px.
	 */
	private static final float OFFSET_RADIO = 2.5f;// 手指移动距离与拉动距离之比
	/**
	 * Also used as the delay before the listener is called and before the reset tasks run, so
	 * these come after the animation.
	 */
	private static final int SCROLL_DURATION = 150;// 回弹时长(毫秒)

	private OnRefreshListener<T> refreshListener;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	/**
	 * Content heights from getContentSize, refreshed in refreshLoadingViewsSize; a pull beyond
	 * them and then a release starts refreshing or loading.
	 */
	private int headerHeight;
	private int footerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	/**
	 * Cleared by the complete calls and set again by resetPullState; while false, no touches are
	 * intercepted.
	 */
	private boolean interceptEventEnabled = true;
	/**
	 * Set once the container has taken the current drag; later moves are then intercepted without
	 * a recheck until up or cancel.
	 */
	private boolean handledTouchEvent = false;
	private float lastMotionY = -1;
	private int touchSlop;
	/**
	 * Header and footer keep separate states; REFRESHING here makes further start calls return
	 * early.
	 */
	private State pullDownState = State.RESET;
	private State pullUpState = State.RESET;
	T refreshableView;
	/**
	 * The running scroll animation, which each smoothScrollTo stops and replaces.
	 */
	private PullToRefreshScrollAnimator scrollAnimator;

	public PullToRefreshBase(Context context)
	{
		this(context, null);
	}
	public PullToRefreshBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// Moves shorter than this do not count as a drag in onInterceptTouchEvent.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = createHeaderLoadingLayout(context, attrs);
		footerLayout = createFooterLoadingLayout(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 makes the refreshable view fill whatever the header and footer
		// leave; the order of the addView calls gives the top-to-bottom order.
		addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
	}

	//====================子类实现====================
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新视图已在顶部，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新视图已在底部，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	/**
	 * Called from this constructor, before a subclass's fields are set, so overrides must not
	 * depend on those fields.
	 */
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs)
	{
		return new HeaderLoadingLayout(context);
	}

	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs)
	{
		return new FooterLoadingLayout(context);
	}

	//====================设置====================
	public T getRefreshableView(){return refreshableView;}

	public void setOnRefreshListener(OnRefreshListener<T> listener){refreshListener = listener;}

	public void setPullRefreshEnabled(boolean enabled){pullRefreshEnabled = enabled;}
	public void setPullLoadEnabled(boolean enabled){pullLoadEnabled = enabled;}
	public void setScrollLoadEnabled(boolean enabled){scrollLoadEnabled = enabled;}
	/**
	 * Both checks require the flag to be set and the layout to exist.
	 */
	public boolean isPullRefreshEnabled(){return pullRefreshEnabled && headerLayout != null;}
	public boolean isPullLoadEnabled(){return pullLoadEnabled && footerLayout != null;}
	public boolean isScrollLoadEnabled(){return scrollLoadEnabled;}

	public void setLastUpdatedLabel(CharSequence label)
	{
		// The default footer ignores the label, so only the header shows it.
		headerLayout.setLastUpdatedLabel(label);
	}

	public LoadingLayout getHeaderLoadingLayout(){return headerLayout;}
	public LoadingLayout getFooterLoadingLayout(){return footerLayout;}

	protected boolean isPullRefreshing(){return pullDownState == State.REFRESHING;}
	protected boolean isPullLoading(){return pullUpState == State.REFRESHING;}

	//====================刷新====================
	/**
	 * Opens the header and refreshes as if pulled down, after delayMillis.
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis)
	{
		// Posted to run on the UI thread after the delay; the task receives the smoothScroll flag.
		postDelayed(new PullToRefreshStartRefreshingTask(this, smoothScroll), delayMillis);
	}

	/**
	 * The listener hears onPullDownToRefresh once the header has scrolled open.
	 */
	public void startRefreshing()
	{
		// A refresh that is already running is not restarted.
		if (isPullRefreshing())
			return;
		pullDownState = State.REFRESHING;
		headerLayout.setState(State.REFRESHING);
		// Without a listener the header stays REFRESHING until onPullDownRefreshComplete is
		// called.
		if (refreshListener != null)
			postDelayed(new PullDownRefreshTask(this), SCROLL_DURATION);
	}

	/**
	 * The listener hears onPullUpToRefresh once the footer has scrolled open.
	 */
	protected void startLoading()
	{
		if (isPullLoading())
			return;
		pullUpState = State.REFRESHING;
		footerLayout.setState(State.REFRESHING);
		if (refreshListener != null)
			postDelayed(new PullUpRefreshTask(this), SCROLL_DURATION);
	}

	public void onPullDownRefreshComplete()
	{
		// Calls made while no refresh is running are ignored.
		if (isPullRefreshing())
		{
			pullDownState = State.RESET;
			// Touches are ignored until the header has scrolled back and been reset.
			interceptEventEnabled = false;
			// pullDownState is already RESET, so this scrolls fully back to 0.
			resetHeaderLayout();
			// Posted after the same duration as the scroll back.
			postDelayed(new PullToRefreshResetHeaderTask(this), SCROLL_DURATION);
		}
	}

	public void onPullUpRefreshComplete()
	{
		if (isPullLoading())
		{
			pullUpState = State.RESET;
			interceptEventEnabled = false;
			resetFooterLayout();
			postDelayed(new PullToRefreshResetFooterTask(this), SCROLL_DURATION);
		}
	}

	//====================尺寸====================
	/**
	 * Header and footer sit outside the padding, so only a pull shows them.
	 */
	private void refreshLoadingViewsSize()
	{
		headerHeight = headerLayout.getContentSize();
		footerHeight = footerLayout.getContentSize();
		// Negative padding equal to the header and footer heights pushes them outside the view;
		// e.g. a 60-high header gives top padding -60, so scrollY 0 shows the refreshable view and
		// scrollY -60 shows the header.
		setPadding(getPaddingLeft(), -headerLayout.getHeight(), getPaddingRight(), -footerLayout.getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// The refreshable view fills the container; the new size is laid out on the next pass.
		post(new PullToRefreshRequestLayoutTask(this));
	}

	//====================触摸====================
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// With both pulls disabled, or between completion and reset, children get every touch.
		if (!interceptEventEnabled || (!isPullLoadEnabled() && !isPullRefreshEnabled()))
			return false;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
		{
			// Clears the flag so the next gesture is judged afresh.
			handledTouchEvent = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && handledTouchEvent)
			return true;
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			handledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - lastMotionY;
			// Moves within the slop are ignored unless a refresh or load is running, so an open
			// header or footer can be dragged at once.
			if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading())
			{
				lastMotionY = event.getY();
				// The top is checked first. There, a drag is taken if the container is already
				// scrolled or the finger moves down more than half a pixel; at the bottom, the
				// finger must move up instead.
				if (isPullRefreshEnabled() && isReadyForPullDown())
					handledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
				else if (isPullLoadEnabled() && isReadyForPullUp())
					handledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
			}
			break;
		}
		return handledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = false;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			handledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - lastMotionY;
			lastMotionY = event.getY();
			// e.g. a +25 px move pulls the header 10 px.
			if (isPullRefreshEnabled() && isReadyForPullDown())
			{
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				handled = true;
			}
			else if (isPullLoadEnabled() && isReadyForPullUp())
			{
				pullFooterLayout(deltaY / OFFSET_RADIO);
				handled = true;
			}
			else
				handledTouchEvent = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (handledTouchEvent)
			{
				handledTouchEvent = false;
				// On release at the top, a pull past the threshold starts a refresh; either way
				// the header then scrolls to its resting place.
				if (isReadyForPullDown())
				{
					if (pullRefreshEnabled && pullDownState == State.RELEASE_TO_REFRESH)
					{
						startRefreshing();
						handled = true;
					}
					resetHeaderLayout();
				}
				else if (isReadyForPullUp())
				{
					if (isPullLoadEnabled() && pullUpState == State.RELEASE_TO_REFRESH)
					{
						startLoading();
						handled = true;
					}
					resetFooterLayout();
				}
			}
			break;
		}
		return handled;
	}

	/**
	 * @param delta positive pulls the header further down
	 */
	private void pullHeaderLayout(float delta)
	{
		int oldScrollY = getScrollY();
		// A negative delta pushes the header back up. If that would pass 0 (e.g. scrollY -10 with
		// delta -15 gives 5), the scroll snaps to 0 rather than running on into the footer.
		if (delta < 0 && oldScrollY - delta >= 0)
		{
			setScrollTo(0);
			return;
		}
		// Negative because pulling down has to make scrollY more negative to show the header
		// above.
		scrollBy(0, -(int) delta);
		int pulled = Math.abs(getScrollY());
		if (headerHeight != 0)
			headerLayout.onPull(pulled / (float) headerHeight);
		if (isPullRefreshEnabled() && !isPullRefreshing())
		{
			// Strictly greater than: with a 60 px header, 61 gives RELEASE_TO_REFRESH and 60 gives
			// PULL_TO_REFRESH.
			pullDownState = pulled > headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			headerLayout.setState(pullDownState);
		}
	}

	/**
	 * @param delta negative pulls the footer further up
	 */
	private void pullFooterLayout(float delta)
	{
		int oldScrollY = getScrollY();
		// Mirror of the header case: the footer shows at positive scrollY, and a positive delta
		// would pass 0 going back.
		if (delta > 0 && oldScrollY - delta <= 0)
		{
			setScrollTo(0);
			return;
		}
		scrollBy(0, -(int) delta);
		int pulled = Math.abs(getScrollY());
		if (footerHeight != 0)
			footerLayout.onPull(pulled / (float) footerHeight);
		if (isPullLoadEnabled() && !isPullLoading())
		{
			pullUpState = pulled > footerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			footerLayout.setState(pullUpState);
		}
	}

	/**
	 * Scrolls back: to show the whole header while refreshing, otherwise to hide it.
	 */
	private void resetHeaderLayout()
	{
		int pulled = Math.abs(getScrollY());
		boolean refreshing = isPullRefreshing();
		// With a 60 px header: refreshing with 80 px pulled settles at -60, refreshing with 40 px
		// pulled goes to 0, and not refreshing goes to 0.
		if (refreshing && pulled <= headerHeight)
		{
			smoothScrollTo(0);
			return;
		}
		smoothScrollTo(refreshing ? -headerHeight : 0);
	}

	private void resetFooterLayout()
	{
		int pulled = Math.abs(getScrollY());
		boolean loading = isPullLoading();
		if (loading && pulled <= footerHeight)
		{
			smoothScrollTo(0);
			return;
		}
		// The open footer rests at a positive scrollY equal to its height.
		smoothScrollTo(loading ? footerHeight : 0);
	}

	private void setScrollTo(int y)
	{
		scrollTo(0, y);
	}

	private void smoothScrollTo(int newScrollValue)
	{
		smoothScrollTo(newScrollValue, SCROLL_DURATION);
	}

	private void smoothScrollTo(int newScrollValue, long duration)
	{
		if (scrollAnimator != null)
		{
			// Flags the old animation to stop and removes it from the queue if it is still
			// waiting, so only the new one moves the view.
			scrollAnimator.running = false;
			removeCallbacks(scrollAnimator);
		}
		int oldScrollValue = getScrollY();
		// Already at the target: no new animation is posted.
		if (oldScrollValue != newScrollValue)
		{
			scrollAnimator = new PullToRefreshScrollAnimator(this, oldScrollValue, newScrollValue, duration);
			post(scrollAnimator);
		}
	}

	//====================供刷新任务访问====================
	public static OnRefreshListener getRefreshListener(PullToRefreshBase view){return view.refreshListener;}
	public static void refreshLoadingViewsSize(PullToRefreshBase view){view.refreshLoadingViewsSize();}
	public static void setScrollTo(PullToRefreshBase view, int y){view.setScrollTo(y);}
	public static void smoothScrollTo(PullToRefreshBase view, int newScrollValue, int duration){view.smoothScrollTo(newScrollValue, duration);}
	public static int getHeaderHeight(PullToRefreshBase view){return view.headerHeight;}
	/**
	 * Touches reach the container again.
	 */
	public static void resetPullState(PullToRefreshBase view){view.interceptEventEnabled = true;}
	public static LoadingLayout getHeaderLoadingLayout(PullToRefreshBase view){return view.getHeaderLoadingLayout();}
	public static LoadingLayout getFooterLoadingLayout(PullToRefreshBase view){return view.getFooterLoadingLayout();}

	/**
	 * 刷新监听
	 */
	public interface OnRefreshListener<V extends View>
	{
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉加载 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
