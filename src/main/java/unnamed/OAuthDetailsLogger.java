/*
 * Writes the given HTML to the info log under one tag, twice. The first line is plain text with
 * the markup stripped by Html.fromHtml, so both the readable and the raw form can be compared.
 */
package unnamed;

import android.text.Html;
import android.util.Log;

import com.peldetra.page.WebViewActivity$WebViewJavaScriptInterface;

/**
 * used to print the OAuth information in {@link Log}
 */
public final class OAuthDetailsLogger implements Runnable {
	final String html;
	final WebViewActivity$WebViewJavaScriptInterface jsInterface;
	public OAuthDetailsLogger(WebViewActivity$WebViewJavaScriptInterface jsInterface, String html) {
		this.jsInterface = jsInterface;
		this.html = html;
	}
	@Override
	public void run() {
		Log.i("oAuthDetails", Html.fromHtml(html).toString());
		Log.i("oAuthDetails", html);
	}
}
