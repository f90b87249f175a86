// Stand-in for the OverlayManager of Baidu Map SDK's overlay utilities (demo code apps copy in):
// shows a route line on a BaiduMap as a polyline from its start to its end with a marker at each
// end, and centres the map between them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.Arrays;

public abstract class OverlayManager {
    private final BaiduMap baiduMap;
    RouteLine<?> routeLine;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        baiduMap.addOverlay(new PolylineOptions().points(Arrays.asList(start, end)));
        baiduMap.addOverlay(new MarkerOptions().position(start).title("起点"));
        baiduMap.addOverlay(new MarkerOptions().position(end).title("终点"));
    }

    /** Centres the map on the middle of the route (the stand-in map has no screen span to fit). */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                (start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
    }
}
