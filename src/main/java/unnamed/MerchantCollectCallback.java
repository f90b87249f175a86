/*
 * Handles the response to collecting or uncollecting a merchant on the detail screen.
 * pendingCollect holds the requested state. When the result code is "0", that state is copied into
 * merchantDetail, and the button icon and toast follow the new state. On failure pendingCollect is
 * restored from the stored state. Both paths dismiss the loading dialog first.
 */
package unnamed;

import com.peldetra.R;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.utils.ToastUtils;
import com.squareup.picasso.Picasso;

/**
 * 收藏回调
 * 
 */
public final class MerchantCollectCallback implements AsyncTaskCallBack {
	final MerchantInfoActivity activity;

	public MerchantCollectCallback(MerchantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		activity.dialogManager.dismissLoadingDialog();
		if (result != null) {
			String code = result.getCode();
			result.getMessage();
			// Only code "0" applies the change. Any other code, or a null result, leaves
			// merchantDetail and pendingCollect as they were.
			if (code != null && ("0").equals(code)) {//收藏成功
				activity.merchantDetail.setIscollect(activity.pendingCollect);
				if (activity.merchantDetail.iscollect()) {
					Picasso.with(activity)
							.load(R.drawable.czjb_detail_collect_icon_stress)
							.fit().into(activity.collectButton);
					ToastUtils.show(activity, "收藏成功");
				} else {
					Picasso.with(activity)
							.load(R.drawable.czjb_detail_collect_icon).fit()
							.into(activity.collectButton);
					ToastUtils.show(activity, "取消收藏成功");
				}
			}
		}
	}

	@Override
	public final void Exception(String message) {
		activity.dialogManager.dismissLoadingDialog();
		// Rolls the requested state back to the stored one, so the next tap starts from the real
		// collect state.
		activity.pendingCollect = activity.merchantDetail.iscollect();
	}
}
