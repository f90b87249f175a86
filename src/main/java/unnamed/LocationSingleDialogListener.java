/*
 * Dialog button handler that only dismisses its dialog; the activity it holds is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.LocationSingleActivity;

public final class LocationSingleDialogListener implements DialogInterface.OnClickListener
{
	public LocationSingleDialogListener(final LocationSingleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
	
	
	final LocationSingleActivity activity;

}
