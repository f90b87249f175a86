/*
 * Keeps link navigation inside the promotion WebView, and gives page load errors no handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldetra.page.PromotionsWebViewActivity;

/**
 * 活动
 */
public final class PromotionsWebViewClient extends WebViewClient
{
	final PromotionsWebViewActivity activity;

	private PromotionsWebViewClient(final PromotionsWebViewActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * This is the public constructor; the byte argument is ignored and only selects the overload.
	 */
	public PromotionsWebViewClient(final PromotionsWebViewActivity activity, byte unused)
	{
		this(activity);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl)
	{
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Loading the URL in the same view and returning true keeps every link in this WebView.
		view.loadUrl(url);
		return true;
	}
};
