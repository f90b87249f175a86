/*
 * Completes code verification on the second recovery screen, and the shared loading dialog is
 * dismissed in both outcomes. On success, the fragment's phone and the verified code go to the
 * next-listener with a null fragment argument.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;

public final class FindPwdVerifyCallBack implements AsyncTaskCallBack {
	final FindPwdTwoFragment fragment;
	final String code;
	
	public FindPwdVerifyCallBack(FindPwdTwoFragment fragment, String code) {
		this.fragment = fragment;
		this.code = code;
	}
	
	@Override
	public void Success(Object obj) {
		// Dismissing before the listener check means the spinner closes even when no listener is
		// set.
		DialogManager.getInstance().dismissLoadingDialog();
		if(FindPwdTwoFragment.getNextListener(fragment) != null){
			FindPwdTwoFragment.getNextListener(fragment).nextFragmnet(FindPwdTwoFragment.getPhone(fragment), code, null);
		}
	}
	
	@Override
	public void Exception(String message) {
		DialogManager.getInstance().dismissLoadingDialog();
		ToastUtils.show(fragment.getActivity(), message);
	}
}
