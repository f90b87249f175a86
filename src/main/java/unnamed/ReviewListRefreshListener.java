/*
 * Handles pull-to-refresh on the review list. pageIndex goes back to 0 and pageCount to 1, so
 * ReviewListCallback clears the old reviews before adding the reloaded page.
 */
package unnamed;

import com.peldetra.page.ReviewListActivity;

public final class ReviewListRefreshListener
    implements com.peldetra.view.OSRefreshListView.OnRefreshListener
{

    @Override
    public final void onRefresh()
    {
        activity.pageIndex = 0;
        activity.pageCount = 1;
        ReviewListActivity.reload(activity);
    }

    final ReviewListActivity activity;

    public ReviewListRefreshListener(ReviewListActivity reviewlistactivity)
    {
        activity = reviewlistactivity;
    }
}
