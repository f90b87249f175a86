/*
 * Both outcomes first close the shared loading dialog. Success casts the hosting activity to
 * MyFragmentDelegate, which throws ClassCastException if it is not one, and moves on to the next
 * fragment. Failure shows the message as a toast.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.MyFragmentDelegate;
import com.peldetra.page.fragment.VerifyPassWordFragment;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;

/**
 * 绑定手机时校验登录密码的回调：通过后带着密码进入下一步。
 */
public final class VerifyPassWordCallBack implements AsyncTaskCallBack {
	final VerifyPassWordFragment fragment;
	/**
	 * Kept from construction so success forwards the same password that was checked.
	 */
	final String password;

	public VerifyPassWordCallBack(VerifyPassWordFragment fragment, String password) {
		this.fragment = fragment;
		this.password = password;
	}

	@Override
	public void Success(Object obj) {
		DialogManager.getInstance().dismissLoadingDialog();
		((MyFragmentDelegate) fragment.getActivity()).nextFragmnet(null, null, password);
	}

	@Override
	public void Exception(String message) {
		DialogManager.getInstance().dismissLoadingDialog();
		ToastUtils.show(fragment.getActivity(), message);
	}
}
