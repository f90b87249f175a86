/*
 * A ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it lays out every row
 * at full height instead of scrolling.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onMeasure(int i, int j) {
        super.onMeasure(i, android.view.View.MeasureSpec.makeMeasureSpec(
                   Integer.MAX_VALUE >> 2, android.view.View.MeasureSpec.AT_MOST));
    }
}
