/*
 * Receives the nearby-merchant query result and hands marker drawing to MerchantMarkerTask; on
 * error it only closes the loading dialog.
 */
package unnamed;

import android.os.Handler;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.LocationActivity;

public final class MerchantListCallback implements AsyncTaskCallBack
{
	MerchantListCallback(final LocationActivity activity)
	{
		
		this.activity = activity;
	}
	
	public final void Success(final Object result_)
	{
		final ResultEntity result = (ResultEntity)result_;
		// new Handler() binds to the calling thread's looper, so the thread that calls Success
		// needs one.
		new Handler().post(new MerchantMarkerTask(this, result));
	}
	
	@Override
	public final void Exception(final String msg)
	{
		LocationActivity.getDialogManager(activity).dismissLoadingDialog();
	}

	final LocationActivity activity;
}
