package unnamed;

import android.content.Intent;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderApplyRefundActivity;
import com.peldetra.page.OrderApplyRefundResultActivity;
import com.peldetra.utils.ToastUtils;

/**
 * Result of a refund application: success opens the result page in place of the form; failure
 * keeps the form open so it can be submitted again.
 */
public final class RefundSubmitCallback implements AsyncTaskCallBack {
	final OrderApplyRefundActivity activity;

	public RefundSubmitCallback(OrderApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void Success(Object obj) {
		OrderApplyRefundActivity.getDialogManager(activity).dismissLoadingDialog();
		Intent intent = new Intent(activity, OrderApplyRefundResultActivity.class);
		// The result page's back button reads "type" to decide which screens reload.
		intent.putExtra("type", "details");
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void Exception(String exception) {
		OrderApplyRefundActivity.getDialogManager(activity).dismissLoadingDialog();
		OrderApplyRefundActivity.getSubmitView(activity).setEnabled(true);
		ToastUtils.show(activity, exception);
	}
}
