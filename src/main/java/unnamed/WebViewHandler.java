/*
 * Handles messages for the web view screen on the handler's thread. Message 1 notifies one thread
 * waiting on the activity's lock, and all other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.WebViewActivity;

public final class WebViewHandler extends Handler {
    final WebViewActivity activity;

    public WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            // Wakes the thread waiting on the activity's lock
            synchronized (WebViewActivity.getLock(activity)) {
                WebViewActivity.getLock(activity).notify();
            }
            break;

        default:
            break;
        }
    }
}
