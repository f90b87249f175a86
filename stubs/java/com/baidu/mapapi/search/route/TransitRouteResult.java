// Stand-in for Baidu Map SDK's TransitRouteResult: the route lines a transit search found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    final List<TransitRouteLine> routeLines = new ArrayList<>();

    TransitRouteResult() {
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
