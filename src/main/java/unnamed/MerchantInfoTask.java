/*
 * Parses a merchant detail response as ResultEntity<MerchantInfo> via MerchantInfoToken and
 * reports the entity or an error text to the callback.
 */
package unnamed;

import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @描述 ：商户详情
 */
public final class MerchantInfoTask extends RequestServiceTask {

	final AsyncTaskCallBack callback;

	public MerchantInfoTask(String urlAddress, String method,
			List params, AsyncTaskCallBack mCallBack) {
		super(urlAddress, method, params);
		this.callback = mCallBack;
	}

	@Override
	protected final void onPostExecute(Object result) {

		String json = (String) result;
		// The type is resolved outside the try, so only parsing and the callbacks are guarded.
		Type type = new MerchantInfoToken(this).getType();

		try {
			ResultEntity<MerchantInfo> resultE = JsonParser.json2Object(json,
					type);

			if (resultE.isSuccess()) {
				callback.Success(resultE);
			} else {
				callback.Exception(resultE.getMessage());
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The exception message is appended, so an exception whose getMessage() is null yields
			// the fixed text followed by the word null.
			callback.Exception("获取数据异常!" + e.getMessage());
		}

	}

}
