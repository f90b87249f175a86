package unnamed;

import android.content.DialogInterface;

import com.peldetra.page.OrderListActivity$MyOnClickListener;

public final class OrderRowCancelDialogListener implements DialogInterface.OnClickListener {

	final OrderListActivity$MyOnClickListener listener;

	public OrderRowCancelDialogListener(OrderListActivity$MyOnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * No action on the press; nothing beyond the dialog's own button behaviour happens.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
