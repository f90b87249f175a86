/*
 * Runnable that saves the given welcome image data through WelcomeActivity.saveWelcomeImage, so
 * the save can be handed to a thread or handler.
 */
package unnamed;

import com.peldetra.page.WelcomeActivity;

public final class WelcomeStateRunnable implements Runnable {
	final WelcomeActivity activity;
	final String data;
	public WelcomeStateRunnable(WelcomeActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}
	
	@Override
    public void run() {
		WelcomeActivity.saveWelcomeImage(activity, data);
    }
}
