/*
 * Applies the merchant search result to the search screen. loadState, which
 * SearchCustomerLoadMoreListener sets to 2 for paging, chooses between replacing the merchant list
 * (0) and appending to it, and it also decides how an empty result is reported. Whatever the
 * outcome, the loading dialog is dismissed, the load state is reset and the empty state is
 * refreshed.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.SearchCustomerActivity;
import com.peldetra.utils.ToastUtils;

public final class SearchCustomerCallback
    implements AsyncTaskCallBack
{

    @Override
    public final void Success(Object obj)
    {
        ResultEntity resultentity = (ResultEntity)obj;
        // A null result, null data and an empty list all count as no results.
        if(resultentity == null || resultentity.getData() == null || ((java.util.List)resultentity.getData()).size() <= 0)
        {
            // With nothing returned, state 0 empties the shown list, state 2 keeps what is loaded
            // and shows a fixed message, and any other state changes nothing.
            switch(activity.loadState)
            {
            default:
                break;

            case 0: // '\0'
                activity.merchants.clear();
                activity.merchantAdapter.notifyDataSetChanged();
                break;

            case 2: // '\002'
                ToastUtils.show(activity, "\u65E0\u66F4\u591A\u5546\u6237");
                break;
            }
        } else
        {
            switch(activity.loadState)
            {
            case 0: // '\0'
                activity.merchants.clear();
                break;
            }
            // The load-more listener is set again on every non-empty result.
            activity.merchantListView.setOnLoadMoreListener(activity.loadMoreListener);
            java.util.List list = (java.util.List)resultentity.getData();
            // Example: with loadState 2, 20 merchants shown and 10 returned, the list ends with 30
            // entries; with loadState 0 it ends with 10.
            activity.merchants.addAll(list);
            activity.merchantAdapter.notifyDataSetChanged();
        }
        activity.dialogManager.dismissLoadingDialog();
        SearchCustomerActivity.resetLoadState(activity);
        SearchCustomerActivity.updateEmptyState(activity);
    }

    @Override
    public final void Exception(String s)
    {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, s);
        SearchCustomerActivity.resetLoadState(activity);
        SearchCustomerActivity.updateEmptyState(activity);
    }

    final SearchCustomerActivity activity;

    public SearchCustomerCallback(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }
}
