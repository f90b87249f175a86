/*
 * Closes the merchant registration activity when the reply dialog's button is pressed, whichever
 * button that is.
 */
package unnamed;

import android.content.DialogInterface;

final class RegisterMerchantDialogClickListener implements DialogInterface.OnClickListener
{
	final RegisterMerchantCallback callback;

	RegisterMerchantDialogClickListener(final RegisterMerchantCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int which)
	{
		callback.activity.finish();
	}
};
