/*
 * Cancel button of the update dialog: it sends the same city-tips broadcast that
 * VersionCheckCallback sends when no update is needed, so declining an update continues the same
 * flow.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

final class CityTipsCancelListener implements DialogInterface.OnClickListener
{
	CityTipsCancelListener(final VersionCheckCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface paramDialogInterface, final int r)
	{
		 owner.host.sendBroadcast(new Intent("broadcast.showChangeCityTips.corn"));
	}
	
	
	final VersionCheckCallback owner;
}
