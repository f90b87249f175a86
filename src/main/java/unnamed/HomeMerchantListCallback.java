/*
 * Callback for the home merchant list request. Success replaces the activity's merchant list with
 * the returned merchants and shows the list view or the title text, depending on whether any came
 * back. Failure clears the list, hides the list view and shows a toast. Both paths end by
 * notifying the merchant adapter so the rows match the cleared or refilled list.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

public final class HomeMerchantListCallback implements AsyncTaskCallBack {
	final IndexActivity activity;

	public HomeMerchantListCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void Exception(String message) {
		IndexActivity.getNeedRefreshFlag(this.activity);
		IndexActivity.getMerchants(this.activity).clear();
		IndexActivity.getMerchantListView(this.activity).setVisibility(View.GONE);
		IndexActivity.getTvTitle(this.activity).setVisibility(View.VISIBLE);
		IndexActivity.getMerchantAdapter(this.activity).notifyDataSetChanged();
		ToastUtils.show(this.activity, message);
	}

	@Override
	public final void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		IndexActivity.getNeedRefreshFlag(this.activity);
		IndexActivity.getMerchants(this.activity).clear();
		// The empty layout is made visible on every success, whether or not merchants arrived.
		IndexActivity.getEmptyLayout(this.activity).setVisibility(View.VISIBLE);
		if ((entity != null) && (entity.getData() != null)
				&& (((List<?>) entity.getData()).size() > 0)) {
			IndexActivity.getMerchants(this.activity).addAll((List<Merchant>) entity.getData());
			IndexActivity.getMerchantListView(this.activity).setVisibility(View.VISIBLE);
			IndexActivity.getTvTitle(this.activity).setVisibility(View.GONE);
		} else {
			IndexActivity.getMerchantListView(this.activity).setVisibility(View.GONE);
			IndexActivity.getTvTitle(this.activity).setVisibility(View.VISIBLE);
		}
		IndexActivity.getMerchantAdapter(this.activity).notifyDataSetChanged();
	}
}
