/*
 * Handles a resend of the verification SMS on the second recovery screen. It shows a confirmation
 * dialog with the masked phone number, or a toast with the error.
 */
package unnamed;

import android.text.TextUtils;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.utils.ToastUtils;

public final class FindPwdResendCallBack implements AsyncTaskCallBack {
	final FindPwdTwoFragment fragment;
	
	public FindPwdResendCallBack(FindPwdTwoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void Success(Object obj)  {
		// Masking keeps the first three characters and everything from index 7 on, so 12345678901
		// becomes 123****8901. An empty phone leaves the slot blank, and a non-empty one needs at
		// least seven characters.
		String content = String.format("验证短信已重新发送到%s,请注意查收!",
			TextUtils.isEmpty(FindPwdTwoFragment.getPhone(fragment)) ? "" 
					: FindPwdTwoFragment.getPhone(fragment).substring(0, 3)
				+ "****" + FindPwdTwoFragment.getPhone(fragment).substring(7, FindPwdTwoFragment.getPhone(fragment).length()));
	
		FindPwdTwoFragment.getDialogManager(fragment).showTipsDialog(fragment.getActivity(), "提示",
				content);
	}

	@Override
	public void Exception(String message) {
		ToastUtils.show(fragment.getActivity(), message);
	}
}
