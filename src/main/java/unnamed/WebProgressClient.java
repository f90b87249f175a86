/*
 * Drives the web screen's progress bar from the page load progress. On each update it also records
 * whether going back should leave the web view for the app home, and it triggers the rules check
 * when the web view has no history.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.peldetra.page.WebViewActivity;

public final class WebProgressClient extends WebChromeClient {
    final WebViewActivity activity;
    final ProgressBar progressBar;

    public WebProgressClient(WebViewActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // At 100 the bar is hidden. Any lower value shows the bar again if needed and sets its
        // value; for example, 40 makes it visible at 40.
        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        // Without web history, going back leaves for the app's home screen
        if (WebViewActivity.getWebView(activity).canGoBack()) {
            activity.toAppHome = false;
        } else {
            activity.toAppHome = true;
            WebViewActivity.triggerRulesCheck(activity);
        }
        super.onProgressChanged(webView, progress);
    }
}
