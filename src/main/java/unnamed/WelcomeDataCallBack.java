/*
 * Handles the welcome-image request. A non-empty string in the result data is passed to
 * downloadWelcomeImage, and errors are ignored.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.WelcomeActivity;

public final class WelcomeDataCallBack implements AsyncTaskCallBack{
	final WelcomeActivity activity;
	public WelcomeDataCallBack(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void Success(Object obj) {
	    ResultEntity result = (ResultEntity)obj;
    		if(result != null){
    			// The cast expects the result data to be a String; any other type throws
    			// ClassCastException.
    			String data = (String)result.getData();
    			if(data != null && !"".equals(data)){
    				WelcomeActivity.downloadWelcomeImage(activity, data);
    			}
    		}
    }
	@Override
    public void Exception(String message) {
    }
}
