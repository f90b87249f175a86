/*
 * Base for header and footer layouts. The constructor adds the subclass's view from
 * createLoadingView at full width. setState records the new state and calls the matching hook once
 * per change. Subclasses override only the hooks they need, and onPull and setLastUpdatedLabel do
 * nothing here.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.RefreshStateOrdinalMap;

/**
 * 刷新头/加载尾布局的基类：按状态切换显示
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout
{
	private View container;// 内容布局
	private State curState = State.RESET;

	public LoadingLayout(Context context)
	{
		this(context, null);
	}
	public LoadingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Called from this constructor, before the subclass's own field initializers and
		// constructor body run, so createLoadingView must not depend on subclass fields.
		container = createLoadingView(context, attrs);
		addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	protected abstract View createLoadingView(Context context, AttributeSet attrs);

	/**
	 * 显示或隐藏内容
	 */
	public void show(boolean show)
	{
		container.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setLastUpdatedLabel(CharSequence label)
	{
	}

	@Override
	public void setState(State state)
	{
		// Setting the current state again does nothing, so hooks run only on a change; the initial
		// RESET does not fire onReset.
		if (curState != state)
		{
			curState = state;
			// The state's ordinal picks a case through a lookup table; an entry that matches no
			// case only records the state.
			switch (RefreshStateOrdinalMap.STATE_SWITCH_MAP[state.ordinal()])
			{
			case 1:
				onReset();
				break;
			case 2:
				onReleaseToRefresh();
				break;
			case 3:
				onPullToRefresh();
				break;
			case 4:
				onRefreshing();
				break;
			case 5:
				onNoMoreData();
				break;
			}
		}
	}

	@Override
	public State getState(){return curState;}

	@Override
	public void onPull(float scale)
	{
	}

	protected void onReset(){}
	protected void onPullToRefresh(){}
	protected void onReleaseToRefresh(){}
	protected void onRefreshing(){}
	protected void onNoMoreData(){}
}
