/*
 * Tapping the user's own location dot toggles the info panel: GONE becomes VISIBLE, and any other
 * state becomes GONE. The handler then returns false.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.peldetra.page.LocationActivity;

public final class MyLocationClickListener implements BaiduMap.OnMyLocationClickListener
{

	public MyLocationClickListener(final LocationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onMyLocationClick()
	{
		LocationActivity.getInfoLayout(activity).setVisibility(LocationActivity.getInfoLayout(activity).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		return false;
	}

	
	final LocationActivity activity;
}
