// Stand-in for Baidu Map SDK's MapView: a plain FrameLayout (no map tiles are drawn) that owns one
// BaiduMap. The info window shown on that map is added to this view as a child, so it can be seen
// and clicked.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No zoom controls are drawn, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** The life-cycle calls have no renderer to pause, resume or free. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
