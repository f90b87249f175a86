/*
 * Provides the ResultEntity<ReviewData> runtime Type to Gson through its generic superclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;

final class ReviewTypeToken extends TypeToken<ResultEntity<ReviewData>> {

	ReviewTypeToken(ReviewRequestTask task) {
		super();
		this.task = task;
	}
	
	private final ReviewRequestTask task;

}
