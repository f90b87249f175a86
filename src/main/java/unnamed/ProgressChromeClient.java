/*
 * Web chrome client for OrderTransportActivity whose progress callback only defers to the default
 * WebChromeClient behaviour, so page progress changes nothing on the screen.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peldetra.page.OrderTransportActivity;

public final class ProgressChromeClient extends WebChromeClient {

	final OrderTransportActivity activity;

	public ProgressChromeClient(OrderTransportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
