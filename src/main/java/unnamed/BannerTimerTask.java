/*
 * Timer task that advances the banner carousel by one page per run and asks the activity's handler
 * to display the new page.
 */
package unnamed;

import com.peldetra.page.IndexActivity;

import java.util.TimerTask;

public final class BannerTimerTask extends TimerTask {
	final IndexActivity activity;

	public BannerTimerTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final int size = IndexActivity.getBannerImageViews(this.activity).size();
		if (size > 0)
			synchronized (IndexActivity.getBannerPager(this.activity)) {
				// The index wraps past the end: with 4 images, index 3 becomes (3+1)%4 = 0. An
				// empty list skips this step, so the modulo never divides by zero.
				IndexActivity.setCurrentBannerIndex(this.activity,
						(1 + IndexActivity.getCurrentBannerIndex(this.activity))
								% size);
				IndexActivity.getHandler(this.activity).obtainMessage().sendToTarget();
			}
	}
}
