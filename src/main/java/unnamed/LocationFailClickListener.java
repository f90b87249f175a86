/*
 * Button handler for a failed location lookup. Any button finishes the welcome activity, ending
 * startup.
 */
package unnamed;

import android.content.DialogInterface;

final class LocationFailClickListener implements DialogInterface.OnClickListener {
	final LocationListener locationListener;
	LocationFailClickListener(LocationListener locationListener) {
		this.locationListener = locationListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		locationListener.activity.finish();
	}
}
