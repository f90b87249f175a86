/*
 * Reveals the product detail page once the WebView finishes loading. The activity's loading
 * animation is stopped, its placeholder image is hidden and its detail WebView is shown, after the
 * default handling has run.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldetra.page.ProductInfoPhotoTextActivity;

/**
 * 图文详情
 */
public final class PhotoTextWebViewClient extends WebViewClient
{
	final ProductInfoPhotoTextActivity activity;

	public PhotoTextWebViewClient(final ProductInfoPhotoTextActivity activity)
	{
		this.activity = activity;
	}
	
	@Override 
	public void onPageFinished(WebView view, String url) {           
		super.onPageFinished(view, url);
		activity.loadingAnimation.stop();
		activity.loadingImage.setVisibility(View.GONE);
		activity.detailWebView.setVisibility(View.VISIBLE);
	}
};
