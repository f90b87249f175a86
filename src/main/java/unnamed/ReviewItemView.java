/*
 * Binds one review row of the review list. It reads the entry at the given position from the
 * activity's reviews list and writes its author, time, score and content into the row's child
 * views, which it looks up through ViewHolder.
 */
package unnamed;

import com.peldetra.R;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.Review;
import com.peldetra.page.ReviewListActivity;
import com.peldetra.utils.CommonUtil;

public final class ReviewItemView
    implements IHandlerView
{

    public ReviewItemView(ReviewListActivity reviewlistactivity)
    {
        activity = reviewlistactivity;
    }

    @Override
    public final View getView(int i, View view)
    {
        // Position i must be within activity.reviews, the list that ReviewListCallback clears and
        // refills.
        Review review = activity.reviews.get(i);
        TextView nameText = (TextView)ViewHolder.get(view, R.id.textView_commentUserName);
        TextView timeText = (TextView)ViewHolder.get(view, R.id.textView_commentDate);
        RatingBar ratingbar = (RatingBar)ViewHolder.get(view, R.id.ratingBar_userRating);
        TextView contentText = (TextView)ViewHolder.get(view, R.id.textView_commentInfo);
        // The member name is passed through CommonUtil.formatNickname and is not shown as stored.
        nameText.setText(CommonUtil.formatNickname(review.getMemberName()));
        timeText.setText(review.getReviewTime());
        ratingbar.setRating(review.getScore());
        contentText.setText(review.getContent());
        return view;
    }

    final ReviewListActivity activity;
}
