package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.page.LocationActivity;

import java.util.List;

/**
 * Adds one map marker per merchant in the query result, each carrying its merchant in a bundle for
 * MerchantMarkerClickListener, and then closes the loading dialog.
 */
final class MerchantMarkerTask implements Runnable
{
	MerchantMarkerTask(final MerchantListCallback owner, final ResultEntity result)
	{
		
		this.owner = owner;
		this.result = result;
	}
	
	public final void run()
	{
		final List data = (List)result.getData();
		final int len = data.size();
		
		for (int i=0; i<len; i++)
		{
			Merchant merchant = (Merchant)data.get(i);
			Bundle bundle = new Bundle();
			// The merchant is stored under "Merchant", the key the marker click listener reads
			// back.
			bundle.putSerializable("Merchant", merchant);
			this.latLng = new LatLng(merchant.getLatitude(), merchant.getLongitude());
			this.markerOptions = new MarkerOptions()
				.position(this.latLng)
				.title(merchant.getAddress())
				.icon(owner.activity.locationIcon)
				.extraInfo(bundle)
				.zIndex(9);
			LocationActivity.getBaiduMap(owner.activity).addOverlay(this.markerOptions);
		}
		
		// This runs after the loop even when the list is empty, so the dialog also closes when no
		// merchants came back.
		LocationActivity.getDialogManager(owner.activity).dismissLoadingDialog();
	}

	final ResultEntity result;
	final MerchantListCallback owner;
	/**
	 * Overwritten on each pass, so after run these hold the last merchant's marker.
	 */
	OverlayOptions markerOptions;
	LatLng latLng;
}
