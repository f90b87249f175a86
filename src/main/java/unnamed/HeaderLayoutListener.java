/*
 * One-shot layout listener for the product page. After the first layout it stores the header
 * image's height as the scroll offset and only then attaches the title-fading scroll listener.
 */
package unnamed;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.peldetra.page.ProductInfoActivity;

public final class HeaderLayoutListener implements OnGlobalLayoutListener {
    final ProductInfoActivity activity;

    public HeaderLayoutListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps this from running again on later layout passes.
        ProductInfoActivity.getTitleBar(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Read here because a view's height is only known once layout has run.
        ProductInfoActivity.setScrollOffset(activity, activity.goodsImage.getHeight());
        ProductInfoActivity.getScrollView(activity).getViewTreeObserver().addOnScrollChangedListener(activity.scrollChangedListener);
    }
}
