// Stand-in for Baidu Map SDK's RoutePlanSearch: answers from its input alone. A route is one
// straight step from start to end; its length is the great-circle (haversine) distance between
// them, its duration that length at the mode's speed. Ends closer than TOO_NEAR_METRES give
// ST_EN_TOO_NEAR. Results go to the listener on the main looper, as the SDK delivers them.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.Collections;

public class RoutePlanSearch {
    static final int TOO_NEAR_METRES = 50;
    /** Speeds in metres per second. */
    static final double TRANSIT_SPEED = 5.0;
    static final double DRIVING_SPEED = 10.0;
    static final double WALKING_SPEED = 1.2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Each of the three searches here returns true every time, with its result posted afterwards.
     * In the SDK, these methods return false when the search could not be started.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult();
        int distance = distance(option.from.location, option.to.location);
        if (distance < TOO_NEAR_METRES) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        } else {
            TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep(
                    TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE, new VehicleInfo("公交"),
                    "乘公交" + distance + "米到达终点");
            result.routeLines.add(new TransitRouteLine(RouteNode.location(option.from.location),
                    RouteNode.location(option.to.location), distance, duration(distance, TRANSIT_SPEED),
                    Collections.singletonList(step)));
        }
        mainHandler.post(() -> listener.onGetTransitRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        int distance = distance(option.from.location, option.to.location);
        if (distance < TOO_NEAR_METRES) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        } else {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep("驾车" + distance + "米到达终点");
            result.routeLines.add(new DrivingRouteLine(RouteNode.location(option.from.location),
                    RouteNode.location(option.to.location), distance, duration(distance, DRIVING_SPEED),
                    Collections.singletonList(step)));
        }
        mainHandler.post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        int distance = distance(option.from.location, option.to.location);
        if (distance < TOO_NEAR_METRES) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        } else {
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep("步行" + distance + "米到达终点");
            result.routeLines.add(new WalkingRouteLine(RouteNode.location(option.from.location),
                    RouteNode.location(option.to.location), distance, duration(distance, WALKING_SPEED),
                    Collections.singletonList(step)));
        }
        mainHandler.post(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    /** Haversine distance in whole metres on a sphere of the Earth's mean radius. */
    static int distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * 6371000.0 * Math.asin(Math.sqrt(h)));
    }

    static int duration(int distance, double speed) {
        return (int) Math.round(distance / speed);
    }
}
