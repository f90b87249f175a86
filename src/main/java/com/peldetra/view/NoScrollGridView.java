/*
 * A GridView that measures its height to fit all rows, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{

    public NoScrollGridView(final Context context) {
		super(context);
	}

	public NoScrollGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the bits a MeasureSpec reserves for size,
        // and AT_MOST lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
