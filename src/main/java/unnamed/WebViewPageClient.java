/*
 * Keeps the web page screen's buttons in step with loading. While a page loads, stop shows and
 * reload hides; when it finishes, the reverse happens. The close button is hidden while the
 * activity's toAppHome flag is set, and the URL of each started page is stored on the activity as
 * pageUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldetra.page.WebViewActivity;

/**
 * the WebViewClient held by WebViewActivity
 */
public final class WebViewPageClient extends WebViewClient {
	final WebViewActivity activity;
	/**
	 * the construct method with parameter: WebViewActivity
	 * @param activity the WebViewActivity
	 */
	public WebViewPageClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every link itself instead of handing it to another
		// app.
		return false;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
    	if(activity.toAppHome){
    		// INVISIBLE rather than GONE keeps the button's space in the layout, so the other
    		// buttons do not shift.
    		WebViewActivity.getCloseButton(activity).setVisibility(View.INVISIBLE);
    	}else{
    		WebViewActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
    	}
		WebViewActivity.getStopButton(activity).setVisibility(View.GONE);
		WebViewActivity.getReloadButton(activity).setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Recorded as loading begins, so pageUrl follows the most recent page started.
		activity.pageUrl = url;
		WebViewActivity.getReloadButton(activity).setVisibility(View.GONE);
		WebViewActivity.getStopButton(activity).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
}
