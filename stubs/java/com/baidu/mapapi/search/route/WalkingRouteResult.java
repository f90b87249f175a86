// Stand-in for Baidu Map SDK's WalkingRouteResult: the route lines a walking search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    final List<WalkingRouteLine> routeLines = new ArrayList<>();

    WalkingRouteResult() {
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
