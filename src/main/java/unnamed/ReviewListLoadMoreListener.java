/*
 * Handles a load-more request on the review list by setting pageCount to 2, which makes
 * ReviewListCallback append the next page instead of clearing the list, and then reloading.
 */
package unnamed;

import com.peldetra.page.ReviewListActivity;

public final class ReviewListLoadMoreListener
    implements com.peldetra.view.OSRefreshListView.OnLoadMoreListener
{

    @Override
    public final void onLoadMore()
    {
        activity.pageCount = 2;
        ReviewListActivity.reload(activity);
    }

    final ReviewListActivity activity;

    public ReviewListLoadMoreListener(ReviewListActivity reviewlistactivity)
    {
        activity = reviewlistactivity;
    }
}
