/*
 * Routes a click on the custom dialog's positive button to the listener set on its builder,
 * passing BUTTON_POSITIVE, and then dismisses the dialog, so it closes whether or not a listener
 * was set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.peldetra.view.DialogView;
import com.peldetra.view.DialogView.Builder;

/**
 * 确定按钮 点击事件 实现
 *
 */
public final class DialogPositiveClickListener implements View.OnClickListener {

	// 构建器，外部类 DialogView.Builder
	private final Builder builder;
	// 对话窗口，外部类 DialogView
	private final DialogView dialog;
	
	public DialogPositiveClickListener(Builder builder, DialogView dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (Builder.getPositiveListener(builder) != null) {
			Builder.getPositiveListener(builder).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
		dialog.dismiss();
	}

}
