/*
 * Click handler that closes the sort popup. It changes no filter and starts no reload.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.MerchantListActivity;

/**
 * 关闭
 * 
 */
public final class PopupCloseClickListener implements View.OnClickListener {
    final MerchantListActivity activity;

    public PopupCloseClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sortPopup.dismissPopupWindow();
    }
}
