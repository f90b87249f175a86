/*
 * Click handler that closes the area popup without changing the selected area or reloading.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.MerchantListActivity;

/**
 * 点击监听
 * 
 */
public final class PopupDismissClickListener implements View.OnClickListener {
    final MerchantListActivity activity;

    public PopupDismissClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.areaPopup.dismissPopupWindow();
    }
}
