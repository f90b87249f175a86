/*
 * A WebChromeClient for PromotionsWebViewActivity whose JavaScript prompt, confirm and alert
 * callbacks each pass straight to the WebChromeClient defaults. Dialog handling therefore matches
 * the base class, and the stored activity reference is never read.
 */
package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peldetra.page.PromotionsWebViewActivity;

public final class PromotionsWebChromeClient extends WebChromeClient
{
	final PromotionsWebViewActivity activity;

	public PromotionsWebChromeClient(final PromotionsWebViewActivity activity)
	{
		this.activity = activity;
	}
	
	  @Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
	  @Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}
	  @Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
};
