/*
 * Handles the confirm-delivery reply: on result code "0" it toasts success, reloads the order
 * detail and sets RESULT_OK while the screen stays open.
 */
package unnamed;

import android.app.Activity;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.ToastUtils;

final class DetailConfirmDeliveryCallback implements AsyncTaskCallBack {
	final ConfirmDeliveryListener listener;

	DetailConfirmDeliveryCallback(ConfirmDeliveryListener listener) {
		this.listener = listener;
	}

	public final void Success(Object paramObject) {
		// Any other result code shows nothing; a failed request shows a fixed error toast.
		if ("0".equals(((ResultEntity) paramObject).getCode())) {
			ToastUtils.show(this.listener.activity, "确认收货成功!");
			this.listener.activity.loadOrderDetail();
			this.listener.activity.setResult(Activity.RESULT_OK);
		}
	}

	public final void Exception(String paramString) {
		ToastUtils.show(this.listener.activity, "确认收货失败!");
	}
}
