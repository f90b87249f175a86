package unnamed;

import android.view.View;

import com.peldetra.page.ProductInfoActivity;

/**
 * Added to the product page's scroll view. When the page is laid out again, for example once the
 * goods picture has arrived, the title bar's fade distance follows the goods image's new height.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final ProductInfoActivity activity;

    public LayoutChangeListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        ProductInfoActivity.setScrollOffset(activity, activity.goodsImage.getHeight());
    }
}
