/*
 * Reports each outcome of a Tencent share request from MoreActivity as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.peldetra.page.MoreActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class ShareUiListener implements IUiListener {
	
	private final MoreActivity activity;
	
	public ShareUiListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		Toast.makeText(activity, "onCancel", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(activity, "onComplete", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError error) {
		System.out.println("eeeeeeeeeeeeeeeee");
		// The error toast joins the error code, message and detail with hyphens after onError; a
		// line is also printed to standard output.
		Toast.makeText(activity, "onError" + error.errorCode + "-" + error.errorMessage + "-" + error.errorDetail, Toast.LENGTH_SHORT).show();
	}

}
