/*
 * Passes the time dialog's wheel view to the result listener, if one was given, when confirm is
 * clicked; this.dialog is needed because the click's own dialog parameter shadows the field.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.view.ShowTimeDialog;
import com.peldetra.view.ShowTimeDialog.onTextShow;

/**
 * 时间选择对话框 确定 监听实现
 *
 */
public final class TimeDialogConfirmListener implements DialogInterface.OnClickListener {
	
	// 时间选择对话框，外部类 ShowTimeDialog
	private final ShowTimeDialog dialog;
	// 时间选择结果回调接口
	private final onTextShow listener;
	
	public TimeDialogConfirmListener(ShowTimeDialog dialog, onTextShow listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onText(ShowTimeDialog.getWheelView(this.dialog));
		}
	}


}
