/*
 * Handles the server reply to a merchant registration submission. Both outcomes re-enable the
 * submit button and dismiss the loading dialog. A reply shows its message in a tips dialog whose
 * button closes the activity. An exception only toasts the message and leaves the form open.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.RegisterMerchantActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 商家入驻
 */
public final class RegisterMerchantCallback implements AsyncTaskCallBack
{
	final RegisterMerchantActivity activity;

	public RegisterMerchantCallback(final RegisterMerchantActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void Success(Object data)
	{
		// data must be a non-null ResultEntity, because its message is read without a null check;
		// the reply's code is not inspected.
		ResultEntity result = (ResultEntity)data;
		RegisterMerchantActivity.getSubmitButton(activity).setEnabled(true);
		RegisterMerchantActivity.getDialogManager(activity).dismissLoadingDialog();
		RegisterMerchantActivity.getDialogManager(activity).showTipsDialog(activity, "提示",result.getMessage() , 
				new RegisterMerchantDialogClickListener(this));
	}

	@Override
	public void Exception(String message)
	{
		RegisterMerchantActivity.getSubmitButton(activity).setEnabled(true);
		RegisterMerchantActivity.getDialogManager(activity).dismissLoadingDialog();
		ToastUtils.show(activity, message);
	}
};
