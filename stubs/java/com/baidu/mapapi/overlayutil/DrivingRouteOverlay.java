// Stand-in for the DrivingRouteOverlay of Baidu Map SDK's overlay utilities: shows a driving
// route line on a map (see OverlayManager).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }
}
