/*
 * Listens to the detail web view's scroll. Any scroll hides the sticky title text. Reaching the
 * page end shows it again with a vertical pulse that scales from 1 to 2 and back over 800 ms.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import com.peldetra.page.ProductInfoActivity;
import com.peldetra.view.TipsWebView.OnScrollChangeListener;

public final class WebViewScrollAnimator implements OnScrollChangeListener {
    final ProductInfoActivity activity;

    public WebViewScrollAnimator(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Runs on every scroll event, so the title hides again as soon as the user scrolls away
        // from the end.
        ProductInfoActivity.getStickyTitleText(activity).setVisibility(View.GONE);
    }

    @Override
    public final void onPageTop(int l, int t, int oldl, int oldt) {

    }

    @Override
    public final void onPageEnd(int l, int t, int oldl, int oldt, float webContentHeight) {
        ProductInfoActivity.getStickyTitleText(activity).setVisibility(View.VISIBLE);
        // The keyframes 1, 2, 1 make the text stretch to double height and return to normal size.
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(ProductInfoActivity.getStickyTitleText(activity), "scaleY", 1f, 2f, 1f);
        scaleDown.setDuration(800);
        scaleDown.start();
    }
}
