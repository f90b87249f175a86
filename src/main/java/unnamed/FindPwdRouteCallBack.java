/*
 * On success, forwards the phone to the next step in register or bindMobile mode, checking the
 * register flag first.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.utils.ToastUtils;

public final class FindPwdRouteCallBack implements AsyncTaskCallBack {
	final FindPwdOneFragment fragment;
	final String phone;
	
	public FindPwdRouteCallBack(FindPwdOneFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}
	
	@Override
	public void Success(Object obj) {
		// If neither mode is set, success does nothing and the send-code button keeps its current
		// state.
		if(FindPwdOneFragment.isRegisterMode(fragment)){
			fragment.goNext(phone, "register");
		}else if(FindPwdOneFragment.isBindMobileMode(fragment)){
			fragment.goNext(phone, "bindMobile");
		}
	}

	@Override
	public void Exception(String message) {
		// Re-enabled so the user can try again after the error toast.
		FindPwdOneFragment.getSendCodeButton(fragment).setEnabled(true);
		ToastUtils.show(fragment.getActivity(), message);
	}
}
