/*
 * Applies a page of reviews returned by an asynchronous request to the review list screen. The
 * activity's pageCount, set by the refresh and load-more listeners, decides whether the current
 * list is replaced or extended, and it is reset afterwards. On both success and failure the
 * loading dialog is dismissed and the empty view and list state are updated.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ReviewListActivity;
import com.peldetra.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

public final class ReviewListCallback
    implements AsyncTaskCallBack
{

    @Override
    public final void Success(Object obj)
    {
        ResultEntity resultentity = (ResultEntity)obj;
        if(resultentity != null)
        {
            // A pageCount of 0 or 1 (the refresh listener sets 1) clears the old reviews; 2, from
            // load more, keeps them so the new page is appended.
            switch(activity.pageCount)
            {
            case 0: // '\0'
            case 1: // '\001'
                activity.reviews.clear();
                break;
            }
            // Reset only when a result arrived; a null result leaves both pageCount and the list
            // untouched.
            activity.pageCount = 0;
            java.util.List list = (java.util.List)resultentity.getData();
            if(list != null && list.size() > 0)
            {
                Review review;
                for(Iterator iterator = list.iterator(); iterator.hasNext(); activity.reviews.add(review))
                    review = (Review)iterator.next();

            }
        }
        // Runs even for a null result, so the adapter, dialog and empty view stay in step with the
        // list.
        activity.adapter.notifyDataSetChanged();
        activity.dialogManager.dismissLoadingDialog();
        ReviewListActivity.updateEmptyView(activity);
        ReviewListActivity.updateListState(activity, resultentity);
    }

    @Override
    public final void Exception(String s)
    {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, s);
        ReviewListActivity.updateEmptyView(activity);
        // Passes null as the result, the same value Success passes when no result entity arrived.
        ReviewListActivity.updateListState(activity, null);
    }

    final ReviewListActivity activity;

    public ReviewListCallback(ReviewListActivity reviewlistactivity)
    {
        activity = reviewlistactivity;
    }
}
