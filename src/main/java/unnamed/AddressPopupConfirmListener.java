/*
 * Handles the confirm click of the address popup: it first dismisses the popup through the
 * window's popup factory, then, if a result listener was given, hands it the window's wheel view
 * so the caller can read the chosen address.
 */
package unnamed;

import android.view.View;

import com.peldetra.view.ShowAddresChoosePopWindow;
import com.peldetra.view.ShowAddresChoosePopWindow.onTextShow;

/**
 * 地址选择弹出窗口 监听接口 实现
 *
 */
public final class AddressPopupConfirmListener implements View.OnClickListener {
	
	// 弹出窗口，外部类 ShowAddresChoosePopWindow
	private final ShowAddresChoosePopWindow window;
	// 地址选择结果回调接口
	private final onTextShow listener;
	
	public AddressPopupConfirmListener(ShowAddresChoosePopWindow window, onTextShow listener) {
		this.window = window;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		ShowAddresChoosePopWindow.getPopupWindowFactory(window).dismissPopupWindow();
		if (listener != null) {
			listener.onText(ShowAddresChoosePopWindow.getWheelView(window));
		}
	}

}
