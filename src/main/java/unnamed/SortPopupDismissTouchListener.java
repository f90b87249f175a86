/*
 * Closes the sort popup on any touch of the view, and returns false so the touch is not consumed
 * and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peldetra.page.MerchantListActivity;

/**
 * 触摸时关闭排序弹窗
 * 
 */
public final class SortPopupDismissTouchListener implements View.OnTouchListener {
    final MerchantListActivity activity;

    public SortPopupDismissTouchListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.sortPopup.dismissPopupWindow();
        return false;
    }
}
