/*
 * Closes the open merchant info window when the user taps the map; taps on map points of interest
 * return false and are not handled here.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.peldetra.page.LocationActivity;

public final class MapClickListener implements BaiduMap.OnMapClickListener
{
	public MapClickListener(final LocationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onMapPoiClick(final MapPoi arg0)
	{
		return false;
	}

	@Override
	public final void onMapClick(final LatLng arg0)
	{
		LocationActivity.getBaiduMap(activity).hideInfoWindow();
	}

	
	
	final LocationActivity activity;
}
