/*
 * Drives the locate screen through a location request. start() locks the locate button and clears
 * the map. result() shows the city and address, loads nearby merchants and centers the map, and
 * stop() unlocks the button. The loading dialog opened on success is closed by
 * MerchantListCallback or by the marker task it posts.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.peldetra.manager.MerchantManager;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.page.LocationActivity;

public final class LocationMapListener implements BaiduMapManager.IBaiduMapListener
{
	public LocationMapListener(final LocationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void start()
	{
		LocationActivity.getLocateButton(activity).startAnimation(LocationActivity.getLocateAnimation(activity));
		LocationActivity.getLocateButton(activity).setEnabled(false);
		LocationActivity.getHeaderBar(activity).setTitle("定位中..");
		// Clearing the map removes the previous result's merchant markers before new ones are
		// added.
		LocationActivity.getBaiduMap(activity).clear();
	}

	@Override
	public final void result(final BDLocation location)
	{
		// A missing map view counts as a failed fix, so nothing is drawn on a map that is gone.
		if(location == null || location.getCity() == null || LocationActivity.getMapView(activity) == null) 
		{
        	Toast.makeText(activity, "获取地理位置失败!", Toast.LENGTH_SHORT).show();
        	LocationActivity.getHeaderBar(activity).setTitle("未知");
        	LocationActivity.getInfoLayout(activity).setVisibility(View.GONE);
        	LocationActivity.getAddressText(activity).setText("定位失败!");
        }
        else
        {
        	LocationActivity.getHeaderBar(activity).setTitle(location.getCity());
        	LocationActivity.getInfoLayout(activity).setVisibility(View.VISIBLE);
        	LocationActivity.getAddressText(activity).setText(location.getAddrStr());
        	activity.dialogManager.showLoadingDialog(activity);
            // Longitude is passed before latitude here, and the results arrive in
            // MerchantListCallback.
            MerchantManager.getAnnexMerchantList(location.getLongitude(), location.getLatitude(), 10, 1, "distance", new MerchantListCallback(activity));
            MyLocationData locData = new MyLocationData
    	            .Builder()
    	            .accuracy(0)
    	            .direction(100)
    	            .latitude(location.getLatitude())
    	            .longitude(location.getLongitude())
    	            .build();  
            // The zoom is reset to 15 on every successful fix.
            MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(15.0f);
            LocationActivity.getBaiduMap(activity).setMapStatus(mapstatusupdate);
            LocationActivity.getBaiduMap(activity).setMyLocationData(locData);
            // Only the first successful fix while autoLocate is set pans the map to the user;
            // clearing the flag makes later fixes leave the view where it is.
            if(activity.autoLocate) 
            {
            	activity.autoLocate = false;
            	MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                LocationActivity.getBaiduMap(activity).animateMapStatus(u);
            }
        }
		// Both branches end here, so the button is re-enabled whatever the outcome.
		LocationActivity.getLocateButton(activity).clearAnimation();
        LocationActivity.getLocateButton(activity).setEnabled(true);
	}

	@Override
	public final void stop()
	{
		LocationActivity.getLocateButton(activity).clearAnimation();
        LocationActivity.getLocateButton(activity).setEnabled(true);
	}

	
	
	final LocationActivity activity;
}
