/*
 * ScrollView that adds one query, isScrollable, which reports whether its first child is taller
 * than the room left inside the vertical padding.
 */
package com.peldetra.view.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情页的滚动容器
 */
public class ObservableScrollView extends ScrollView
{
	public ObservableScrollView(Context context)
	{
		super(context);
	}
	public ObservableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Whether the content is taller than the view, so that it scrolls.
	 */
	public boolean isScrollable()
	{
		// With no child this is false; e.g. a child 900 high in an 800-high view with 20 padding
		// at top and bottom (760 of room) gives true.
		return getChildCount() > 0 && getChildAt(0).getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
	}
}
