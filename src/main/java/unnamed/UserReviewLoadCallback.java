/*
 * Handles the result of loading user reviews. On success it may clear the shared list, appends the
 * returned reviews, shows the total count, then refreshes the adapter, closes the loading dialog
 * and updates the empty view and load-more state. On failure it shows the message as a toast and
 * updates the same two views.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserReviewActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

public final class UserReviewLoadCallback implements AsyncTaskCallBack {
    final UserReviewActivity activity;

    public UserReviewLoadCallback(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
        UserReviewActivity.updateEmptyView(activity);
        // Failure passes null where Success passes the received entity.
        UserReviewActivity.updateLoadMoreState(activity, null);
    }

    @Override
    public final void Success(Object result) {
        ResultEntity entity = (ResultEntity)result;
        if (entity != null) {
            // A first load or a refresh replaces the list; loading more appends
            switch (activity.loadedPages) {
            default:
                break;

            case 0:
            case 1:
                activity.reviews.clear();
                break;
            }
            // Reset after each non-null result, so the next Success also clears the list unless
            // loadedPages is raised above 1 in between.
            activity.loadedPages = 0;
            if (entity.getData() != null) {
                int totalCount = ((ReviewData)entity.getData()).getTotalcount();
                // The label is a fixed prefix followed by the count; a total of 12 appends 12.
                activity.ratingText.setText((new StringBuilder("\u8BC4\u4EF7\uFF1A")).append(totalCount).toString());
                List reviewData = ((ReviewData)entity.getData()).getReviewdata();
                if (reviewData != null && reviewData.size() > 0) {
                    activity.reviews.addAll(reviewData);
                }
            }
        }
        // Also reached with a null entity, so every success refreshes the adapter, dialog and
        // views.
        activity.reviewAdapter.notifyDataSetChanged();
        activity.dialogManager.dismissLoadingDialog();
        UserReviewActivity.updateEmptyView(activity);
        UserReviewActivity.updateLoadMoreState(activity, entity);
    }
}
