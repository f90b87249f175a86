/*
 * Handles the response to a merchant page request. refreshMode decides how results merge: modes 0
 * and 1 replace the list, and mode 2 appends. A page of exactly 10 re-arms load-more. An empty or
 * missing result removes load-more and shows a "no more merchants" toast. Every path dismisses the
 * dialog, reinstalls the refresh listener, calls finishRefresh and updates the empty view.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

/**
 * 加载商家回调
 * 
 */
public final class MerchantListLoadCallback implements AsyncTaskCallBack {
    final MerchantListActivity activity;

    public MerchantListLoadCallback(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(Object obj) {
        ResultEntity result = (ResultEntity) obj;

        activity.dialogManager.dismissLoadingDialog();

        if (result != null && result.getData() != null
                && ((List<Merchant>) result.getData()).size() > 0) {

            // Cases 0 and 1 fall through to the clear. Case 2, and any other value, keeps the
            // existing rows, so the new page is appended.
            switch (activity.refreshMode) {
            case 0:
            case 1:
                activity.merchants.clear();
            case 2:
                break;
            }

            List<Merchant> items = ((List<Merchant>) result.getData());
            activity.merchants.addAll(items);

            // Only a page of exactly 10 items re-arms load-more; a page of 7 leaves the listener
            // as it was.
            if (items.size() == 10) {
                activity.merchantList.setOnLoadMoreListener(activity.loadMoreListener);
            }
            activity.merchantAdapter.notifyDataSetChanged();
        } else {
            // An empty page is treated as the end of the list in every mode, and the rows already
            // shown stay in place.
            activity.merchantList.removeOnLoadMoreListener();
            ToastUtils.show(activity, "无更多商户");
        }
        activity.merchantList.setOnRefreshListener(activity.refreshListener);
        MerchantListActivity.finishRefresh(activity);
        MerchantListActivity.updateEmptyView(activity);
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
        MerchantListActivity.finishRefresh(activity);
        MerchantListActivity.updateEmptyView(activity);
        activity.merchantList.setOnRefreshListener(activity.refreshListener);
    }
}
