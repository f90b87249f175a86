/*
 * Reports the outcome of a share through the IUiListener callbacks as a short toast on
 * PromotionsWebViewActivity. Each callback also prints a marker line to standard output.
 */
package unnamed;

import android.widget.Toast;

import com.peldetra.page.PromotionsWebViewActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 空间，qq 分享
 */
public final class QqShareListener implements IUiListener
{
	final PromotionsWebViewActivity activity;

	public QqShareListener(final PromotionsWebViewActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onCancel() {
		System.out.println("ccccccccccc");
		Toast.makeText(activity, "onCancel", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Object response) {
		System.out.println("dddddddddddddddddddddddddddddddd");
		Toast.makeText(activity, "onComplete", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError error) {
		System.out.println("eeeeeeeeeeeeeeeee");
		// The error toast joins the error code, message and detail with hyphens.
		Toast.makeText(activity, "onError"+error.errorCode+"-"+error.errorMessage+"-"+error.errorDetail, Toast.LENGTH_SHORT).show();
	}
};
