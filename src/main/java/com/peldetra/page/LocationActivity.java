/*
 * Shows a map with the user's location layer and a header button that runs location again.
 * onCreate wires the header button, the address panel and the map, gives three map listeners this
 * activity, registers a receiver for two SDK error actions, then starts location through the
 * shared BaiduMapManager singleton. The static accessors hand the private views and the map to any
 * caller holding an instance. The lifecycle callbacks pass pause and resume to the MapView, stop
 * location in onStop and release the receiver, the map and the marker icon in onDestroy.
 */
package com.peldetra.page;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.map.BDSDKReceiver;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.LocationMapListener;
import unnamed.MapClickListener;
import unnamed.MerchantMarkerClickListener;
import unnamed.MyLocationClickListener;

/**
 * 
 * ClassName:LocationActivity <br/>
 * Function: 定位Activity（显示商家）. <br/>
 * 
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Taken from the DialogManager singleton in onCreate, so it is null until onCreate has run.
	 */
	public DialogManager dialogManager;
	private HeaderBarView headerBar;
	private MapView mapView;
	private BaiduMap baiduMap;
	private Animation locateAnimation;
	private ImageView locateButton;
	/**
	 * Loaded in the constructor and recycled in onDestroy, so it must not be drawn after
	 * onDestroy.
	 */
	public BitmapDescriptor locationIcon;
	/**
	 * True from construction and set again on each locate tap; nothing in this class sets it to
	 * false.
	 */
	public boolean autoLocate;
	private LinearLayout infoLayout;
	private TextView addressText;
	private BDSDKReceiver receiver;
	
	public static LinearLayout getInfoLayout(final LocationActivity activity) {
		return activity.infoLayout;
	}

	public static BaiduMap getBaiduMap(final LocationActivity activity) {
		return activity.baiduMap;
	}

	public static Animation getLocateAnimation(final LocationActivity activity) {
		return activity.locateAnimation;
	}

	public static ImageView getLocateButton(final LocationActivity activity) {
		return activity.locateButton;
	}

	public static HeaderBarView getHeaderBar(final LocationActivity activity) {
		return activity.headerBar;
	}

	public static MapView getMapView(final LocationActivity activity) {
		return activity.mapView;
	}

	public static TextView getAddressText(final LocationActivity activity) {
		return activity.addressText;
	}

	public static DialogManager getDialogManager(final LocationActivity activity) {
		return activity.dialogManager;
	} 

	/**
	 * Runs before onCreate, so the marker icon exists before any view or map is built.
	 */
	public LocationActivity() {
		super();
		/** 手动定位点标识 */
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_merchant);
		autoLocate = true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_location_main_layout);

		/** 初始化对话框 */
		dialogManager = DialogManager.getInstance();

		/** 初始化定位动画对象 */
		locateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_locate);
		// A linear interpolator keeps the spin at a constant speed, with no easing at the start or
		// end of each turn.
		locateAnimation.setInterpolator(new LinearInterpolator());

		headerBar = (HeaderBarView) $(R.id.header);
		headerBar.showTitleStyle();
		// The locate button is the header bar's right image, made visible and bound to this
		// activity's onClick.
		locateButton = headerBar.getRightImage();
		locateButton.setVisibility(View.VISIBLE);
		locateButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_locate));
		locateButton.setOnClickListener(this);

		infoLayout = (LinearLayout) $(R.id.ll_addr);
		addressText = (TextView) $(R.id.tv_addr);

		mapView = (MapView) $(R.id.mapView);

		/** 隐藏缩放按钮 */
		mapView.showZoomControls(false);
		// The accessors and onDestroy read baiduMap, so onCreate must have run before either of
		// them uses it.
		baiduMap = mapView.getMap();

		BaiduMapOptions options = new BaiduMapOptions();
		options.zoomControlsEnabled(false);

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMyLocationClickListener(new MyLocationClickListener(this));
		baiduMap.setOnMarkerClickListener(new MerchantMarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		
		/** 注册SDK广播监听者 */
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		receiver = new BDSDKReceiver();
		// Registered here and unregistered in onDestroy; the two calls must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(receiver, iFilter);

		// Location starts as soon as the views exist, and the locate button repeats the same call.
		startLocation2();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The null checks cover a configuration change that arrives before onCreate has assigned
		// these fields.
		if (locateButton != null && locateAnimation != null) {
			if (locateAnimation.hasStarted()) {
				// 必须先转清除动画再转入新的动画，否则新的动画转入时位置会发生错乱
				locateButton.clearAnimation();
				locateButton.startAnimation(locateAnimation);
			}
		}
	}

	/**
	 * 手动定位我的位置
	 */
	private void startLocation2() {
		final LocationMapListener locationListener = new LocationMapListener(this);
		// Each request creates a new listener and hands it to the shared manager singleton, which
		// onStop tells to stop.
		BaiduMapManager.getInstance().startLocation(locationListener);
	}

	@Override
	public void onClick(final View v) {
		long currentTime = SystemClock.elapsedRealtime();// Returns milliseconds since boot, including time spent in sleep.
		// Taps within 500 ms of the last accepted tap are dropped. The timestamp is a static field
		// of SystemApplication, so other screens that use it share the same window. Example: the
		// last tap was at 10000 ms; a tap at 10300 ms gives 300 < 500 and is ignored, while a tap
		// at 10600 ms passes.
		if (currentTime - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();// Returns milliseconds since boot, including time spent in sleep.
		final int savedId = v.getId();
		// Any other view id does nothing here, though the timestamp above has already been
		// updated.
		if (savedId == locateButton.getId()) {
			autoLocate = true;
			startLocation2();
		}
	}

	@Override
	protected void onPause() {
		// The MapView has to follow the activity lifecycle, so pause and resume are passed to it
		// before the superclass call.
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
		// Location stops whenever the screen stops. It starts again only from onCreate or the
		// locate button, never from onResume.
		BaiduMapManager.getInstance().stopLocation();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 取消注册SDK广播监听
		unregisterReceiver(receiver);
		// The location layer is turned off and the overlays are cleared while the map still
		// exists; only after that is the MapView destroyed and dropped.
		baiduMap.setMyLocationEnabled(false);
		baiduMap.clear();
		/** 退出时销毁地图 */
		mapView.onDestroy();
		mapView = null;

		// After this, locationIcon can no longer be drawn.
		locationIcon.recycle();
		super.onDestroy();
	}
}
