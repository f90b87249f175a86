/*
 * Handles the async merchant lookup for OrderDetailsActivity. On success it unwraps the
 * ResultEntity data as MerchantInfo and hands its inner info to the activity; on failure it closes
 * the loading dialog and shows a failure toast.
 */
package unnamed;

import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.utils.ToastUtils;

public final class MerchantInfoCallback implements AsyncTaskCallBack {
	
	private final OrderDetailsActivity activity;
	
	public MerchantInfoCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void Success(Object info) {
		ResultEntity resultInfo = (ResultEntity) info;
		if (resultInfo != null) {
			MerchantInfo merchantInfo = (MerchantInfo) resultInfo.getData();
			// Nothing is set when the data or its inner info is null.
			if (merchantInfo != null && merchantInfo.getInfo() != null)
				OrderDetailsActivity.setMerchant(activity, merchantInfo.getInfo());
		}

	}

	@Override
	public void Exception(String text) {
		OrderDetailsActivity.getDialogManager(activity).dismissLoadingDialog();
		ToastUtils.show(activity, "获取商家信息失败");
	}

}
