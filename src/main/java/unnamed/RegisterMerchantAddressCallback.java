/*
 * Copies the chosen address into the merchant registration form: the readable city text becomes
 * the address field's text and the city code goes into its tag, where it can be read apart from
 * the displayed text.
 */
package unnamed;

import com.peldetra.page.RegisterMerchantActivity;
import com.peldetra.view.ShowAddresChoosePopWindow;
import com.peldetra.view.WheelViewAddresChoose;

/**
 * 地址选择框
 */
public final class RegisterMerchantAddressCallback implements ShowAddresChoosePopWindow.onTextShow
{
	final RegisterMerchantActivity activity;

	public RegisterMerchantAddressCallback(final RegisterMerchantActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onText(WheelViewAddresChoose wheelviewaddreschoose)
	{
		RegisterMerchantActivity.getAddressEdit(activity).setText(wheelviewaddreschoose.getCityInfo());
		RegisterMerchantActivity.getAddressEdit(activity).setTag(wheelviewaddreschoose.getCityCode());
	}
};
