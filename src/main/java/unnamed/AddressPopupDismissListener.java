/*
 * Closes the address popup through the window's popup factory when cancel is clicked, without
 * calling any result listener, so no choice is reported.
 */
package unnamed;

import android.view.View;

import com.peldetra.view.ShowAddresChoosePopWindow;

/**
 * 点击取消 窗口消失事件 实现
 *
 */
public final class AddressPopupDismissListener implements View.OnClickListener {
	
	// 弹出窗口，外部类 ShowAddresChoosePopWindow
	private final ShowAddresChoosePopWindow popupWindow;
	
	public AddressPopupDismissListener(ShowAddresChoosePopWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		ShowAddresChoosePopWindow.getPopupWindowFactory(popupWindow).dismissPopupWindow();
	}

}
