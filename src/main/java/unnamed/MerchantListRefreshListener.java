/*
 * Handles a pull-to-refresh. It restarts paging at index 0, sets refreshMode 1, which
 * MerchantListLoadCallback treats as a replace, and requests the merchant list.
 */
package unnamed;

import com.peldetra.page.MerchantListActivity;
import com.peldetra.view.OSRefreshListView;

/**
 * 刷新监听
 * 
 */
public final class MerchantListRefreshListener implements OSRefreshListView.OnRefreshListener {
    final MerchantListActivity activity;

    public MerchantListRefreshListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.pageIndex = 0;
        activity.refreshMode = 1;
        MerchantListActivity.requestMerchantList(activity);
    }
}
