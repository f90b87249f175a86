/*
 * Drives the single-merchant location screen. start() locks the locate button, clears the map and
 * hides the info panel. result() places the user on the map; if the launching intent carries a
 * merchant, it shows the merchant's details and a marker and pans to it. stop() only unlocks the
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.peldetra.entity.Merchant;
import com.peldetra.map.BaiduMapManager;
import com.peldetra.page.LocationSingleActivity;

public final class SingleLocationMapListener implements BaiduMapManager.IBaiduMapListener
{
	public SingleLocationMapListener(final LocationSingleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void start()
	{
		LocationSingleActivity.getLocateButton(activity).startAnimation(LocationSingleActivity.getLocateAnimation(activity));
		LocationSingleActivity.getLocateButton(activity).setEnabled(false);
		LocationSingleActivity.getBaiduMap(activity).clear();
		// The panel is hidden here, so a failed fix leaves no stale merchant details showing.
		LocationSingleActivity.getInfoLayout(activity).setVisibility(View.GONE);
	}

	@Override
	public final void result(final BDLocation location)
	{
		if(location == null || location.getCity() == null || LocationSingleActivity.getMapView(activity) == null) 
		{
        	// On failure only a toast appears; the panel stays hidden from start().
        	Toast.makeText(activity, "获取地理位置失败!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            MyLocationData locData = new MyLocationData
    	            .Builder()
    	            .accuracy(0)
    	            .direction(100)
    	            .latitude(location.getLatitude())
    	            .longitude(location.getLongitude())
    	            .build();  
       
            // Zooms to 17, closer than the 15 used on the merchant list screen.
            MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(17.0f);
           
            LocationSingleActivity.getBaiduMap(activity).setMapStatus(mapstatusupdate);
            LocationSingleActivity.getBaiduMap(activity).setMyLocationData(locData);
            // fromPoint holds the user's position and toPoint the merchant's; both are stored on
            // the activity.
            activity.fromPoint = new LatLng(location.getLatitude(), location.getLongitude());
			// The merchant is read again from the intent on each successful fix.
			activity.merchant = (Merchant)activity.getIntent().getSerializableExtra("Merchant");
			
			
			if(activity.merchant != null) 
			{	
				activity.infoLayout.setVisibility(View.VISIBLE);
				activity.nameText.setText(activity.merchant.getMerchant_name());
				activity.addressText.setText(activity.merchant.getAddress());
				
				activity.toPoint = new LatLng(activity.merchant.getLatitude(), activity.merchant.getLongitude());
				OverlayOptions markerOptions = new MarkerOptions()
				.position(activity.toPoint)
				.title(activity.merchant.getAddress())
				.icon(activity.locationIcon)
				.zIndex(-1);
				LocationSingleActivity.getBaiduMap(activity).addOverlay(markerOptions);
				
				// The camera moves to the merchant, not to the user.
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(activity.toPoint);
				LocationSingleActivity.getBaiduMap(activity).animateMapStatus(u);
			}
        }

        // This is reached on both success and failure, so the button comes back enabled on either
        // path.
        LocationSingleActivity.getLocateButton(activity).clearAnimation();
        LocationSingleActivity.getLocateButton(activity).setEnabled(true);
	}

	@Override
	public final void stop()
	{
		LocationSingleActivity.getLocateButton(activity).clearAnimation();
        LocationSingleActivity.getLocateButton(activity).setEnabled(true);
	}
	
	

	final LocationSingleActivity activity;

	

	
}
