/*
 * Shows one merchant's position on a map, with a panel for the merchant's name and address and
 * buttons for route and navigation. onCreate sets up the header's locate button, the map with its
 * location layer, the info panel and the two action buttons, then registers a receiver for two SDK
 * error actions and starts location through the shared BaiduMapManager singleton. Nothing in this
 * class assigns the merchant field, yet both actions read it, so it must be set before either
 * button is tapped. Route opens DrivingSearchActivity with the merchant. Navigate hands a geo: URI
 * to an installed map app and falls back to a dialog when launching throws.
 */
package com.peldetra.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.map.BDSDKReceiver;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.view.HeaderBarView;

import unnamed.LocationSingleDialogListener;
import unnamed.LocationSingleDismissListener;
import unnamed.SingleLocationMapListener;

/**
 * 
 * ClassName: LocationSingleActivity<br/>
 * Function: 定位Activity（显示当前商家地址）. <br/>
 * 
 */

public class LocationSingleActivity extends BaseActivity implements View.OnClickListener {
	RoutePlanSearch routeSearch = null;
	private MapView mapView;
	private BaiduMap baiduMap;
	/**
	 * Loaded in the constructor and recycled in onDestroy, so it must not be drawn afterwards.
	 */
	public BitmapDescriptor locationIcon;
	/**
	 * True from construction and set again on each locate tap; nothing in this class sets it to
	 * false.
	 */
	boolean autoLocate;
	private HeaderBarView headerBar;
	private Animation locateAnimation;
	private ImageView locateButton;
	private TextView routeButton;
	private TextView navigateButton;

	private BDSDKReceiver receiver;

	/**
	 * Read by the route and navigate actions, and must be non-null before either button is tapped.
	 */
	public Merchant merchant;
	public LatLng fromPoint = null;
	public LatLng toPoint = null;

	public TextView nameText;
	public TextView addressText;
	private View popupView;
	public LinearLayout infoLayout;

	public static Animation getLocateAnimation(final LocationSingleActivity activity) {
		return activity.locateAnimation;
	}

	public static ImageView getLocateButton(final LocationSingleActivity activity) {
		return activity.locateButton;
	}

	public static BaiduMap getBaiduMap(final LocationSingleActivity activity) {
		return activity.baiduMap;
	}

	public static LinearLayout getInfoLayout(final LocationSingleActivity activity) {
		return activity.infoLayout;
	}

	public static MapView getMapView(final LocationSingleActivity activity) {
		return activity.mapView;
	}

	/**
	 * Runs before onCreate, so the icon is ready before the map exists.
	 */
	public LocationSingleActivity() {
		super();
		autoLocate = true;
		/** 手动定位点标识 */
		locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_marker_shop);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_location_single_layout);

		/** 初始化定位动画对象 */
		locateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_locate);
		// A linear interpolator keeps the rotation at a constant speed through each turn.
		locateAnimation.setInterpolator(new LinearInterpolator());

		headerBar = (HeaderBarView) $(R.id.header);
		headerBar.showTitleStyle();
		headerBar.setTitle("商家地址");
		// The locate button is the header bar's right image, made visible and bound to onClick.
		locateButton = headerBar.getRightImage();
		locateButton.setVisibility(View.VISIBLE);
		locateButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_locate));
		locateButton.setOnClickListener(this);

		mapView = (MapView) $(R.id.mapView);

		/** 隐藏缩放按钮 */
		mapView.showZoomControls(false);
		// The accessors and onDestroy use baiduMap and mapView, so they depend on onCreate having
		// run first.
		baiduMap = mapView.getMap();

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		popupView = LayoutInflater.from(this).inflate(R.layout.customer_addre_info_view, null);

		infoLayout = (LinearLayout) $(R.id.ll_map_customer_info_panel);
		nameText = (TextView) $(R.id.nameText);
		addressText = (TextView) $(R.id.tv_customer_addr);

		routeButton = (TextView) $(R.id.routeButton);
		routeButton.setOnClickListener(this);
		navigateButton = (TextView) $(R.id.navigateButton);
		navigateButton.setOnClickListener(this);

		/** 注册SDK广播监听者 */
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		receiver = new BDSDKReceiver();
		// Paired with unregisterReceiver in onDestroy; unregistering without an earlier
		// registration throws IllegalArgumentException.
		registerReceiver(receiver, iFilter);

		startLocation3();
	}

	/**
	 * 手动定位我的位置
	 */
	private void startLocation3() {
		// Each request gives the shared manager a new listener that holds this activity; onStop
		// stops it.
		final SingleLocationMapListener locationListener = new SingleLocationMapListener(this);
		BaiduMapManager.getInstance().startLocation(locationListener);
	}

	@Override
	public void onClick(final View v) {
		long currentTime = SystemClock.elapsedRealtime();// Returns milliseconds since boot, including time spent in sleep.
		// The same 500 ms window and shared SystemApplication timestamp as LocationActivity: with
		// the last tap at 10000 ms, a tap at 10300 ms is ignored and one at 10600 ms passes.
		if (currentTime - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();// Returns milliseconds since boot, including time spent in sleep.

		final int savedId = v.getId();
		if (savedId == locateButton.getId()) {
			autoLocate = true;
			startLocation3();
		} else if (savedId == routeButton.getId()) {
			Intent routeIntent = new Intent(this, DrivingSearchActivity.class);
			// The merchant travels as the extra keyed "Merchant"; putExtra with an object requires
			// Merchant to be Serializable or Parcelable.
			routeIntent.putExtra("Merchant", merchant);
			startActivity(routeIntent);
		} else if (savedId == navigateButton.getId()) {
			try {
			    // Latitude and longitude go in twice, once as the map centre and once as the query
			    // point, and the name is URI-encoded. Example: latitude 31.2, longitude 121.5 and
			    // name "A B" give geo:31.2,121.5?q=31.2,121.5(A%20B).
			    Uri navigateUri = Uri.parse(String.format("geo:%s,%s?q=%s,%s(%s)", merchant.getLatitude(), merchant.getLongitude(), merchant.getLatitude(), merchant.getLongitude(), Uri.encode(merchant.getMerchant_name())));
			    Intent navigateIntent = new Intent(Intent.ACTION_VIEW, navigateUri);
			    startActivity(navigateIntent);
			} catch (Exception e) {
				e.printStackTrace();
				showDialog();
			}
		}
	}

	/**
	 * Builds a two-button alert saying that no map app is installed, and gives each button a
	 * listener built with this activity.
	 */
	public void showDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("本地尚未安装地图程序!");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new LocationSingleDialogListener(this));
		builder.setNegativeButton("取消", new LocationSingleDismissListener(this));
		builder.create().show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (locateButton != null && locateAnimation != null) {
			// The null checks cover a configuration change that arrives before onCreate has set
			// these fields.
			if (locateAnimation.hasStarted()) {
				// 必须先转清除动画再转入新的动画，否则新的动画转入时位置会发生错乱
				locateButton.clearAnimation();
				locateButton.startAnimation(locateAnimation);
			}
		}
	}

	@Override
	protected void onPause() {
		// The MapView follows the activity lifecycle, receiving pause and resume before the
		// superclass call.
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
		// Location stops when the screen stops. Only onCreate or the locate button restarts it;
		// onResume does not.
		BaiduMapManager.getInstance().stopLocation();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 取消注册SDK广播监听
		unregisterReceiver(receiver);
		// The location layer is turned off and overlays cleared while the map is alive, then the
		// MapView is destroyed and dropped.
		baiduMap.setMyLocationEnabled(false);
		baiduMap.clear();

		/** 退出前销毁地图 */
		mapView.onDestroy();
		mapView = null;

		locationIcon.recycle();
		super.onDestroy();
	}

}
