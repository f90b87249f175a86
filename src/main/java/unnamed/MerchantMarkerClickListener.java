/*
 * On a marker tap, builds an info bubble for the merchant stored in that marker, moves the map
 * center onto the marker and shows the bubble there. Markers come from MerchantMarkerTask, which
 * attaches the merchant to each one.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.peldetra.R;
import com.peldetra.entity.Merchant;
import com.peldetra.page.LocationActivity;
import com.peldetra.view.MapCustomerInfoView;

public final class MerchantMarkerClickListener implements BaiduMap.OnMarkerClickListener
{
	public MerchantMarkerClickListener(final LocationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onMarkerClick(final Marker marker) 
	{
		Bundle bundle = marker.getExtraInfo();
		// The key must match the one MerchantMarkerTask uses when it creates the marker.
		Merchant merchant = (Merchant)bundle.getSerializable("Merchant");
		MapCustomerInfoView customerInfoView = new MapCustomerInfoView(activity, merchant);
		customerInfoView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.b_map_custom));
		LatLng latLng = marker.getPosition();
		// The map jumps to the marker without animation before the bubble appears.
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
		LocationActivity.getBaiduMap(activity).setMapStatus(statusUpdate);
		InfoWindow window = new InfoWindow(customerInfoView, latLng, -57);
		LocationActivity.getBaiduMap(activity).showInfoWindow(window);
		// Returning true consumes the tap, so the map does not handle it further.
		return true;
	}

	
	final LocationActivity activity;
}
