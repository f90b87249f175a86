/*
 * Shows the details of a single route, received through the static mapSearchResult field.
 * DrivingSearchActivity in this document sets that field just before it starts this screen.
 * onCreate joins the route titles into one header and formats the duration and distance. It lists
 * the step instructions through the shared Adapter, draws the overlay that matches resultType, and
 * then sets a fixed zoom. The pause, resume and destroy callbacks pass the lifecycle on to the
 * MapView.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.MapSearchResult;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.TimeUtils;
import com.peldetra.view.HeaderBarView;

import unnamed.DrivingDetailsItemView;

public class DrivingDetailsActivity extends BaseActivity {

	// 设置线路
	public static MapSearchResult mapSearchResult = null;

	private HeaderBarView headerBar;
	private MapView mapView;
	private TextView routeTitles, durationText, distanceText;
	private ListView stepList;
	private BaiduMap baiduMap;

	/**
	 * Row binder that the step Adapter uses to fill each item_step view.
	 */
	Adapter.IHandlerView stepViewHandler = new DrivingDetailsItemView(this);

	/**
	 * Static accessor that gives outside code the step list view.
	 */
	public static ListView getStepList(DrivingDetailsActivity activity) {
		return activity.stepList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_driving);
		headerBar = $(R.id.headerBar);
		headerBar.setTitle("线路详情");
		mapView = $(R.id.drivingMapView);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		routeTitles = $(R.id.drivingRouteTitle);
		durationText = $(R.id.drivingDuration);
		distanceText = $(R.id.drivingDistance);
		stepList = $(R.id.routeList);

		// With no result set, the views keep their layout defaults and no overlay is drawn.
		if (mapSearchResult != null) {
			StringBuilder titleSB = new StringBuilder();
			// Each title is followed by "-->", for example ["A","B"] becomes "A-->B-->".
			for (int i = 0; i < mapSearchResult.titles.size(); i++) {
				titleSB.append(mapSearchResult.titles.get(i));
				titleSB.append("-->");
			}
			String titleTemp = titleSB.toString();
			// Removes the trailing three-character "-->", so "A-->B-->" becomes "A-->B"; with no
			// titles the string is empty and the substring is skipped.
			if (titleTemp.length() > 0) {
				titleTemp = titleTemp
						.substring(0, titleTemp.length() - 3);
			}
			routeTitles.setText(titleTemp);
			durationText.setText(TimeUtils
					.secToTime(mapSearchResult.duration));
			distanceText
					.setText(CommonUtil
							.formatDistance(mapSearchResult.distance));

			stepList.setAdapter(new Adapter<String>(this,
					mapSearchResult.instructions,
					R.layout.item_step, stepViewHandler));

			// 填充线路
			switch (mapSearchResult.resultType) {
			// The type codes match the ones DrivingSearchActivity writes: 1 transit, 2 driving, 3
			// walking. searchRestult must hold the matching line class or the cast throws
			// ClassCastException. Any other code draws no overlay.
			case 1:
				TransitRouteOverlay overlayTransit = new TransitRouteOverlay(
						baiduMap);
				overlayTransit
						.setData((TransitRouteLine) mapSearchResult.searchRestult);
				overlayTransit.addToMap();
				overlayTransit.zoomToSpan();
				break;
			case 2:
				DrivingRouteOverlay overlayDriving = new DrivingRouteOverlay(
						baiduMap);
				overlayDriving
						.setData((DrivingRouteLine) mapSearchResult.searchRestult);
				overlayDriving.addToMap();
				overlayDriving.zoomToSpan();
				break;
			case 3:
				WalkingRouteOverlay overlayWalking = new WalkingRouteOverlay(
						baiduMap);
				overlayWalking
						.setData((WalkingRouteLine) mapSearchResult.searchRestult);
				overlayWalking.addToMap();
				overlayWalking.zoomToSpan();
				break;
			}
			// Runs after the overlay's zoomToSpan, so the zoom level always ends at 16.
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
			baiduMap.setMapStatus(msu);
		}
	}

	@Override
	protected void onPause() {
		// The MapView is paused and resumed together with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Turns off the location layer and clears the overlays before the MapView is destroyed.
		// The reference is then dropped before super.onDestroy.
		baiduMap.setMyLocationEnabled(false);
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
}
