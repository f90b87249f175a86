/*
 * Fills one review row for the review list. It takes the review at the given position from the
 * activity's reviews and writes its member name, time, score and content into the row's child
 * views.
 */
package unnamed;

import com.peldetra.R;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.Review;
import com.peldetra.page.UserReviewActivity;

public final class ReviewItemViewHandler implements IHandlerView {
    final UserReviewActivity activity;

    public ReviewItemViewHandler(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View view) {
        // position must be a valid index into activity.reviews, or get throws.
        Review review = activity.reviews.get(position);
        TextView nameText = (TextView)ViewHolder.get(view, R.id.textView_commentUserName);
        TextView timeText = (TextView)ViewHolder.get(view, R.id.textView_commentDate);
        RatingBar ratingBar = (RatingBar)ViewHolder.get(view, R.id.ratingBar_userRating);
        TextView contentText = (TextView)ViewHolder.get(view, R.id.textView_commentInfo);
        nameText.setText(review.getMemberName());
        timeText.setText(review.getReviewTime());
        ratingBar.setRating(review.getScore());
        contentText.setText(review.getContent());
        // The same view that was passed in is returned after it is filled.
        return view;
    }
}
