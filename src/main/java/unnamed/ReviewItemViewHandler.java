package unnamed;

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
        Review review = (Review)activity.reviews.get(position);
        TextView nameText = (TextView)ViewHolder.get(view, 2131558520);
        TextView timeText = (TextView)ViewHolder.get(view, 2131558521);
        RatingBar ratingBar = (RatingBar)ViewHolder.get(view, 2131558522);
        TextView contentText = (TextView)ViewHolder.get(view, 2131558523);
        nameText.setText(review.getMemberName());
        timeText.setText(review.getReviewTime());
        ratingBar.setRating(review.getScore());
        contentText.setText(review.getContent());
        return view;
    }
}
