/*
 * Handles a pull-up to load more. It sets refreshMode 2, so MerchantListLoadCallback appends the
 * returned merchants instead of replacing them, then requests the merchant list.
 */
package unnamed;

import com.peldetra.page.MerchantListActivity;
import com.peldetra.view.OSRefreshListView;

/**
 * 拉动加载
 * 
 */
public final class MerchantListLoadMoreListener implements OSRefreshListView.OnLoadMoreListener {
    final MerchantListActivity activity;

    public MerchantListLoadMoreListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.refreshMode = 2;
        MerchantListActivity.requestMerchantList(activity);
    }
}
