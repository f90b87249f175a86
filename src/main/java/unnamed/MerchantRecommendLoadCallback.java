/*
 * Handles the response for recommended merchants on the detail screen. A non-empty result clears
 * recommendList, shows the container, appends the result to allRecommend and puts at most two
 * merchants into recommendList. On every success the recommend views are refreshed and the adapter
 * is notified. Failures are ignored.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MerchantInfoActivity;

import java.util.List;

/**
 * 
 * 商户列表
 * 
 */
public final class MerchantRecommendLoadCallback implements AsyncTaskCallBack {
	final MerchantInfoActivity activity;

	public MerchantRecommendLoadCallback(MerchantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		if (result.getData() != null
				&& ((List<Merchant>) result.getData()).size() > 0) {
			activity.recommendList.clear();
			activity.recommendContainer.setVisibility(View.VISIBLE);
			activity.allRecommend
					.addAll(((List<Merchant>) result.getData()));

			// When allRecommend holds more than two merchants, its first two are copied. Otherwise
			// the whole result is copied. Five merchants give two rows, and one merchant gives one
			// row.
			if (activity.allRecommend.size() > 2) {
				for (Merchant m : activity.allRecommend) {
					activity.recommendList.add(m);
					if (activity.recommendList.size() == 2) {
						break;
					}
				}
			} else {
				activity.recommendList.addAll(((List<Merchant>) result
						.getData()));
			}
		}

		// These refreshes run even when the result is empty, so the empty state is shown.
		MerchantInfoActivity.refreshRecommend(activity);
		MerchantInfoActivity.refreshRecommendEmpty(activity);
		activity.recommendAdapter.notifyDataSetChanged();
	}

	@Override
	public final void Exception(String message) {

	}
}
