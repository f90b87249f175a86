/*
 * Handles the cancel button of the update dialog built by UpdateCheckCallback; it only cancels the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateCheckCallback parent;

	UpdateCancelListener(UpdateCheckCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
