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
        activity.page = 0;
        activity.loadType = 1;
        UserReviewActivity.loadReviews(activity);
    }
}
