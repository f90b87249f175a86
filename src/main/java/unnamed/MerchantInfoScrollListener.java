/*
 * Fades the title bar background of the merchant detail screen as the scroll view moves, but only
 * while the scroll view reports that it can scroll.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.peldetra.page.MerchantInfoActivity;

/**
 * 滚动监听
 * 
 */
public final class MerchantInfoScrollListener implements
        ViewTreeObserver.OnScrollChangedListener {
    final MerchantInfoActivity activity;

    public MerchantInfoScrollListener(
            MerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        if (activity.scrollView.isScrollable()) {
            int scrollY = activity.scrollView.getScrollY();
            // A negative scroll is pinned to alpha 0, and a scroll at or beyond the max height is
            // pinned to 255.
            if (scrollY < 0)
                MerchantInfoActivity.getTitleBar(
                        activity).getBackground().mutate().setAlpha(0);
            else if (scrollY < MerchantInfoActivity.getMaxScrollHeight(activity)) {
                // The middle branch runs only when 0 ≤ scrollY < max, so the divisor is positive.
                // Alpha grows linearly; scrollY 150 of 300 gives rate 0.5 and alpha 127. mutate()
                // keeps the alpha change off other drawables that share the same loaded state.
                float rate = (float) scrollY / MerchantInfoActivity.getMaxScrollHeight(activity);
                MerchantInfoActivity.getTitleBar(
                        activity).getBackground().mutate().setAlpha((int) (rate * 255));
            } else
                MerchantInfoActivity.getTitleBar(
                        activity).getBackground().mutate().setAlpha(255);
        }
    }
}
