/*
 * Button handler for dialogs on the single-merchant location screen; it closes the dialog and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.LocationSingleActivity;

public final class LocationSingleDismissListener implements DialogInterface.OnClickListener
{
	public LocationSingleDismissListener(final LocationSingleActivity activity)
	{
		this.activity = activity;
	}

	
	final LocationSingleActivity activity;

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
