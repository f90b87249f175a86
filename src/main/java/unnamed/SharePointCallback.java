/*
 * Receives the reply to the points request sent by PromotionsShareClickListener. Success shows a
 * short toast on the promotion activity, reached through the listener, and failure is ignored.
 */
package unnamed;

import android.widget.Toast;

import com.peldetra.manager.AsyncTaskCallBack;

final class SharePointCallback implements AsyncTaskCallBack
{
	final PromotionsShareClickListener owner;

	SharePointCallback(final PromotionsShareClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void Success(Object data) 
	{
		Toast.makeText(owner.activity, "onComplete00000", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void Exception(String message) 
	{
	}
};
