/*
 * When the watched view gains focus, hides the soft keyboard and then opens the activity's address
 * chooser for that view; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.RegisterMerchantActivity;

/**
 * 商家入驻，焦点变化
 */
public final class RegisterMerchantFocusListener implements View.OnFocusChangeListener
{
	final RegisterMerchantActivity activity;

	public RegisterMerchantFocusListener(final RegisterMerchantActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean isFoucs)
	{
		if(isFoucs)
		{
			RegisterMerchantActivity.dismissKeyboard(view);
			activity.showAddresChoose(view);
		}
	}
};
