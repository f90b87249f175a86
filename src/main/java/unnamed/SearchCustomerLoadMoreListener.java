/*
 * Handles load-more on the merchant search results. It sets loadState to 2, so that
 * SearchCustomerCallback appends the results and reports an empty page by message, and then
 * requests more merchants.
 */
package unnamed;

import com.peldetra.page.SearchCustomerActivity;

public final class SearchCustomerLoadMoreListener
    implements com.peldetra.view.OSRefreshListView.OnLoadMoreListener
{

    @Override
    public final void onLoadMore()
    {
        activity.loadState = 2;
        SearchCustomerActivity.loadMerchants(activity, true);
    }

    final SearchCustomerActivity activity;

    public SearchCustomerLoadMoreListener(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }
}
