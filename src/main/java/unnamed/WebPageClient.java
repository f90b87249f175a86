/*
 * On each page-finished callback, stops NetWebActivity's loading animation, hides the loading
 * image and shows the WebView. super runs first so the default WebViewClient handling is kept.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldetra.page.NetWebActivity;

public final class WebPageClient extends WebViewClient {
	
	private final NetWebActivity activity;
	
	public WebPageClient(NetWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// 页面加载完成，停止动画并隐藏加载图标
		activity.loadingAnimation.stop();
		activity.loadingImage.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}
}
