/*
 * Parses the review list as ResultEntity<ArrayList<Review>> via ReviewListToken; Success gets the
 * entity, and Exception gets the entity's message or a fixed text.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 ：评价列表
 */
public final class ReviewListTask extends RequestServiceTask {

	final AsyncTaskCallBack callback;

	public ReviewListTask(String urlAddress, String method,
			List params, AsyncTaskCallBack mCallBack) {
		super(urlAddress, method, params);
		this.callback = mCallBack;
	}

	@Override
	protected final void onPostExecute(Object result) {

		String json = (String) result;
		// The type is resolved outside the try, so only parsing and the callback calls are
		// guarded.
		Type type = new ReviewListToken(this).getType();

		try {
			ResultEntity<ArrayList<Review>> resultE = JsonParser.json2Object(
					json, type);

			// A null entity throws NullPointerException here, which the catch reports with the
			// fixed text.
			if (resultE.isSuccess()) {
				callback.Success(resultE);
			} else {
				callback.Exception(resultE.getMessage());
			}

		} catch (Exception e) {
			callback.Exception("获取数据异常!");
		}

	}

}
