/*
 * Handler bound to the welcome activity. No message type is handled, so it is used through its
 * post methods, for tasks such as the exit task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.WelcomeActivity;

public final class WelcomeHandler extends Handler {
	final WelcomeActivity activity;
	public WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// no message type is handled
		switch (msg.what) {
		default:
			break;
		}
	}
}
