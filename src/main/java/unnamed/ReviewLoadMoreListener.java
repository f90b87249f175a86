/*
 * When the list asks for more, this sets loadedPages to 2 and reloads the reviews. It leaves
 * currentPage as it is, unlike the refresh listener, which resets it.
 */
package unnamed;

import com.peldetra.page.UserReviewActivity;
import com.peldetra.view.OSRefreshListView;

public final class ReviewLoadMoreListener implements OSRefreshListView.OnLoadMoreListener {
    final UserReviewActivity activity;

    public ReviewLoadMoreListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadedPages = 2;
        UserReviewActivity.loadReviews(activity);
    }
}
