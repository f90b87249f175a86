/*
 * On click, closes the list screen's type popup through
 * MerchantListActivity.typePopup.dismissPopupWindow.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.MerchantListActivity;

public final class PopupDismissListener implements android.view.View.OnClickListener {
	
	private final MerchantListActivity activity;
	
	public PopupDismissListener(MerchantListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.typePopup.dismissPopupWindow();
	}

}
