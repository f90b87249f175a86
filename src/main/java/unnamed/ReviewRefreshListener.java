/*
 * On refresh, resets currentPage to 0 and loadedPages to 1 before calling loadReviews, so that
 * loading starts over from page 0.
 */
package unnamed;

import com.peldetra.page.UserReviewActivity;
import com.peldetra.view.OSRefreshListView;

public final class ReviewRefreshListener implements OSRefreshListView.OnRefreshListener {
    final UserReviewActivity activity;

    public ReviewRefreshListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.currentPage = 0;
        activity.loadedPages = 1;
        UserReviewActivity.loadReviews(activity);
    }
}
