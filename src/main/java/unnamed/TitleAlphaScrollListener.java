/*
 * Fades the product page's title bar with the scroll position. The alpha grows from 0 to 255 as
 * scrollY goes from 0 to the stored scroll offset, and it is also stored in the activity. Nothing
 * changes while the scroll view reports it cannot scroll.
 */
package unnamed;

import android.view.ViewTreeObserver.OnScrollChangedListener;

import com.peldetra.page.ProductInfoActivity;

public final class TitleAlphaScrollListener implements OnScrollChangedListener {
    final ProductInfoActivity activity;

    public TitleAlphaScrollListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        if (ProductInfoActivity.getScrollView(activity).isScrollable()) {
            int scrollY = ProductInfoActivity.getScrollView(activity).getScrollY();
            if (scrollY < 0) {
                // mutate() keeps the alpha change from reaching other users of the same background
                // drawable.
                ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha(0);
                ProductInfoActivity.setTitleAlpha(activity, 0);
            } else if (scrollY < ProductInfoActivity.getScrollOffset(activity)) {
                // Offset 400 and scrollY 100 give 0.25, so alpha is (int)(255 × 0.25) = 63.
                float proportion = (float) scrollY / ProductInfoActivity.getScrollOffset(activity);
                ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha((int) (255 * proportion));
                ProductInfoActivity.setTitleAlpha(activity, (int) (255 * proportion));
            } else {
                ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha(255);
                ProductInfoActivity.setTitleAlpha(activity, 255);
            }
        }
    }
}
