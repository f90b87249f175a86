/*
 * Handles the response to loading a merchant's details. On success it resets goodsList and
 * merchantInfo, shows the info and recommend sections for a non-null result, and copies the goods.
 * When there are more than two goods, goodsList keeps only the first two; the data is then bound.
 * It updates the goods, recommend and collect views and dismisses the dialog. On failure it
 * dismisses the dialog, shows the message and refreshes the goods and recommend views.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 加载数据回调
 * 
 */
public final class MerchantInfoLoadCallback implements AsyncTaskCallBack {
	final MerchantInfoActivity activity;

	public MerchantInfoLoadCallback(MerchantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		// Clearing first means a null result or missing data leaves no goods or info from an
		// earlier load on screen.
		activity.goodsList.clear();
		activity.merchantInfo = null;
		if (result != null) {
			activity.infoLayout.setVisibility(View.VISIBLE);
			activity.recommendLayout.setVisibility(View.VISIBLE);

			activity.merchantInfo = (MerchantInfo) result.getData();
			if (activity.merchantInfo != null) {
				activity.merchantDetail = activity.merchantInfo.getInfo();
				if (activity.merchantInfo.getGoods() != null) {
					for (Product goods : activity.merchantInfo.getGoods()) {
						activity.goodsList.add(goods);
					}
				}
				// With more than two goods, all of them are appended to allGoods and goodsList is
				// cut to allGoods' first two entries; five goods leave two in goodsList. Two or
				// fewer goods stay in goodsList as they are.
				if (activity.goodsList.size() > 2) {
					for (Product goods : activity.goodsList) {
						activity.allGoods.add(goods);
					}
					activity.goodsList.clear();
					activity.goodsList.add(activity.allGoods.get(0));
					activity.goodsList.add(activity.allGoods.get(1));
				}
				MerchantInfoActivity.bindMerchantInfo(activity);
			}
		}
		// These updates run even for a null result, so the views match the cleared state.
		MerchantInfoActivity.updateGoodsVisibility(activity);
		MerchantInfoActivity.updateRecommendVisibility(activity);
		MerchantInfoActivity.updateCollectState(activity);
		activity.dialogManager.dismissLoadingDialog();
	}

	@Override
	public final void Exception(String message) {
		activity.dialogManager.dismissLoadingDialog();
		ToastUtils.show(activity, message);
		MerchantInfoActivity.updateGoodsVisibility(activity);
		MerchantInfoActivity.refreshRecommend(activity);
		activity.merchantInfo = null;
	}
}
