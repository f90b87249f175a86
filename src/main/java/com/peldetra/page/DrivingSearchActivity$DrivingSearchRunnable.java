/*
 * Runnable posted on DrivingSearchActivity's search thread that starts one route search. It builds
 * plan nodes from the activity's start and end points and calls the RoutePlanSearch method for the
 * current travelMode. The result does not return here; it arrives through the activity's
 * OnGetRoutePlanResultListener callbacks.
 */
package com.peldetra.page;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.peldetra.entity.LocationInfo;
import com.peldetra.sys.CacheUtil;

public class DrivingSearchActivity$DrivingSearchRunnable implements Runnable {

    /**
     * The activity whose package-private fields (points, mode, search object) are read when run()
     * executes.
     */
    final DrivingSearchActivity activity;

    public DrivingSearchActivity$DrivingSearchRunnable(DrivingSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Repeats the null check from requestRoute, since the fields are read only when the thread
        // gets to this runnable.
        if (activity.startPoint != null && activity.endPoint != null) {
            PlanNode stNode = PlanNode.withLocation(activity.startPoint);
            PlanNode enNode = PlanNode.withLocation(activity.endPoint);
            switch (activity.travelMode) {
                case 1:
                    // A transit search also needs a city, taken from the cached location; with no
                    // cache, nothing is searched.
                    LocationInfo locationInfo = CacheUtil.locationInfo;
                    if (locationInfo != null) {
                        activity.routeSearch.transitSearch((new TransitRoutePlanOption())
                                .from(stNode).to(enNode)
                                .city(locationInfo.getCityName()));
                    }
                    break;
                case 2:
                    activity.routeSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode).to(enNode));
                    break;
                case 3:
                    activity.routeSearch.walkingSearch((new WalkingRoutePlanOption())
                            .from(stNode).to(enNode));
                    break;
                // Any mode other than 1 to 3 starts no search.
                default:
                    break;
            }
        }
    }
}
