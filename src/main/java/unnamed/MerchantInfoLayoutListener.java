/*
 * One-shot layout hook for the merchant detail screen. After a layout pass it removes itself from
 * the title bar's observer and records the header's measured height. Only then does it attach the
 * scroll listener that fades the title bar.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.peldetra.page.MerchantInfoActivity;

/**
 * 商家详情
 * 
 */
public final class MerchantInfoLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final MerchantInfoActivity activity;

    public MerchantInfoLayoutListener(MerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // 移除监听事件
        MerchantInfoActivity.getTitleBar(
                activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The height is read here because getHeight() is 0 until layout has run. The scroll
        // listener is added afterwards, so it never runs before this value is set.
        MerchantInfoActivity.setHeaderHeight(activity, activity.headerView.getHeight());
        // 添加滚动监听
        activity.scrollView.getViewTreeObserver().addOnScrollChangedListener(
                activity.scrollListener);

    }
}
