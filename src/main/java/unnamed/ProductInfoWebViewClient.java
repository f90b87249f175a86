/*
 * Web view client for the product detail page. When a page finishes loading it stops the loading
 * animation, hides the placeholder image, and shows the detail web view and the back-to-top
 * button.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldetra.page.ProductInfoActivity;

public final class ProductInfoWebViewClient extends WebViewClient {

    final ProductInfoActivity activity;

    public ProductInfoWebViewClient(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The superclass runs first, then the loading indicator is replaced by the content.
        super.onPageFinished(view, url);
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        ProductInfoActivity.getDetailWebView(activity).setVisibility(View.VISIBLE);
        ProductInfoActivity.getBackToTopButton(activity).setVisibility(View.VISIBLE);
    }
}
