/*
 * ListView subclass with only the two constructors; PullToRefreshListView creates it as its
 * refreshable view and sets itself as its scroll listener.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullToRefreshListView里的列表
 */
public class ImprovedListView extends ListView
{
	public ImprovedListView(Context context)
	{
		super(context);
	}
	public ImprovedListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
