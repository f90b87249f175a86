/*
 * Gson type token holding ResultEntity<ReviewData> for ReviewDataTask, with the creating task kept
 * in the owner field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;

final class ReviewDataTypeToken
    extends TypeToken<ResultEntity<ReviewData>>
{
    final ReviewDataTask owner;
    ReviewDataTypeToken(ReviewDataTask owner) {
        super();
        this.owner = owner;
	}
}
