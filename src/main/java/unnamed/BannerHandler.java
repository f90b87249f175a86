/*
 * Message handler that moves the banner pager to the page index the activity currently holds. It
 * ignores the message's content, so any message sent to it triggers the move.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.IndexActivity;

public final class BannerHandler extends Handler {
	final IndexActivity activity;

	public BannerHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		IndexActivity.getBannerPager(this.activity).setCurrentItem(IndexActivity.getCurrentBannerIndex(this.activity));
	}
}
