/*
 * Closes the dialog whose button was clicked, whichever button it was; the stored dialog manager
 * plays no part in the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.peldetra.view.DialogManager;

/**
 * 关闭 窗口 事件实现
 *
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

	// 对话框管理器
	private final DialogManager dialogManager;
	
	public DialogDismissClickListener(DialogManager dialogManager) {
		this.dialogManager = dialogManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
