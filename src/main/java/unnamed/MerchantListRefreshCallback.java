/*
 * Handles the response to a pull-to-refresh of the merchant list. It always clears the rows first.
 * On a non-null result it refills them, notifies the adapter, turns load-more on for a page of
 * exactly 10 and off otherwise, and resets refreshMode to 0. Both paths reinstall the refresh
 * listener, call finishRefresh and update the empty view.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

/**
 * 刷新数据回调
 * 
 */
public final class MerchantListRefreshCallback implements AsyncTaskCallBack {
    final MerchantListActivity activity;

    public MerchantListRefreshCallback(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(Object obj) {
        ResultEntity result = (ResultEntity) obj;
        activity.dialogManager.dismissLoadingDialog();
        // The list is cleared before the result is checked, so a null result leaves an empty list.
        activity.merchants.clear();

        if (result != null && result.getData() != null) {
            List<Merchant> items = ((List<Merchant>) result.getData());
            activity.merchants.addAll(items);
            activity.merchantAdapter.notifyDataSetChanged();

            // Unlike MerchantListLoadCallback, a short page here removes load-more explicitly; 10
            // items keep it and 9 remove it.
            if (items.size() == 10) {
                activity.merchantList.setOnLoadMoreListener(activity.loadMoreListener);
            } else {
                activity.merchantList.removeOnLoadMoreListener();
            }
            // refreshMode is reset only on success. After a failure it keeps the value that the
            // refresh listener set.
            activity.refreshMode = 0;
        }
        activity.merchantList.setOnRefreshListener(activity.refreshListener);
        MerchantListActivity.finishRefresh(activity);
        MerchantListActivity.updateEmptyView(activity);
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        activity.merchants.clear();
        ToastUtils.show(activity, message);
        MerchantListActivity.updateEmptyView(activity);
        activity.merchantList.setOnRefreshListener(activity.refreshListener);
        MerchantListActivity.finishRefresh(activity);
    }
}
