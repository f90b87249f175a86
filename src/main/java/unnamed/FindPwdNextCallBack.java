/*
 * Callback for a request made from the first password-recovery screen. Success moves to the next
 * step in findPwd mode. Failure re-enables the send-code button so the user can retry, and shows
 * the error as a toast.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.utils.ToastUtils;

public final class FindPwdNextCallBack implements AsyncTaskCallBack {
	final FindPwdOneFragment fragment;
	final String phone;
	
	public FindPwdNextCallBack(FindPwdOneFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}
	
	@Override
	public void Success(Object obj) {
		fragment.goNext(phone, "findPwd");
	}

	@Override
	public void Exception(String message) {
		FindPwdOneFragment.getSendCodeButton(fragment).setEnabled(true);
		ToastUtils.show(fragment.getActivity(), message);
	}
}
