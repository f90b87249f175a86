/*
 * Handles the delete-order reply for the order details screen: both outcomes dismiss the loading
 * dialog and show a toast, and success also returns RESULT_OK and closes the screen.
 */
package unnamed;

import android.app.Activity;

import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.utils.ToastUtils;

public final class DeleteOrderCallBack implements AsyncTaskCallBack {
	final OrderDetailsActivity activity;

	DeleteOrderCallBack(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public final void Success(Object paramObject) {
		OrderDetailsActivity.getDialogManager(this.activity).dismissLoadingDialog();
		ToastUtils.show(this.activity, "删除成功");
		// RESULT_OK is set before finish so the screen that opened this one receives it.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}

	/**
	 * Failure shows the message passed in and leaves the screen open.
	 */
	public final void Exception(String paramString) {
		OrderDetailsActivity.getDialogManager(this.activity)
				.dismissLoadingDialog();
		ToastUtils.show(this.activity, paramString);
	}
}
