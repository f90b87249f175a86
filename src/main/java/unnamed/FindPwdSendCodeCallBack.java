/*
 * Completes a send-code request from the first recovery screen. Both outcomes reset the button to
 * its default label and enable it. Only success advances, through the next-listener, with the
 * phone, an empty code and the current fragment.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.utils.ToastUtils;

public final class FindPwdSendCodeCallBack implements AsyncTaskCallBack {
	final FindPwdOneFragment fragment;
	final String phone;
	
	public FindPwdSendCodeCallBack(FindPwdOneFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}
	
	@Override
	public void Success(Object obj) {
		FindPwdOneFragment.getSendCodeButton(fragment).setText("获取验证码");
		FindPwdOneFragment.getSendCodeButton(fragment).setEnabled(true);
		// With no listener registered, the flow stays on this screen after the code is sent.
		if(FindPwdOneFragment.getNextListener(fragment) != null){
			FindPwdOneFragment.getNextListener(fragment).nextFragmnet(phone, "", FindPwdOneFragment.getCurrentFragment(fragment));
		}
	}

	@Override
	public void Exception(String message) {
		FindPwdOneFragment.getSendCodeButton(fragment).setText("获取验证码");
		FindPwdOneFragment.getSendCodeButton(fragment).setEnabled(true);
		ToastUtils.show(fragment.getActivity(), message);
	}
}
