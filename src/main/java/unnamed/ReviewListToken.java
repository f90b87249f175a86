/*
 * Gson TypeToken subclass that keeps ResultEntity<ArrayList<Review>> at runtime; ReviewListTask
 * asks it for the Type used to parse replies.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;

import java.util.ArrayList;

/**
 * 类描述：评价列表的结果类型
 */
final class ReviewListToken extends TypeToken<ResultEntity<ArrayList<Review>>> {

	ReviewListToken(ReviewListTask reviewListTask) {
		this.reviewListTask = reviewListTask;
	}
	final ReviewListTask reviewListTask;
}
