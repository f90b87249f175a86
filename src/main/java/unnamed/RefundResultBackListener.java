/*
 * Leaves the refund result screen after flagging which order screens must reload, chosen by the
 * type extra of the intent that opened it.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.OrderApplyRefundResultActivity;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.page.OrderListActivity;

public final class RefundResultBackListener implements View.OnClickListener {
	
	private final OrderApplyRefundResultActivity activity;
	
	public RefundResultBackListener(OrderApplyRefundResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The intent must carry a type extra. details flags both screens, list flags only the
		// order list, and any other value flags neither.
		if (activity.getIntent().getStringExtra("type").equals("details")) {
			OrderDetailsActivity.isRefresh = true;
			OrderListActivity.isRefresh = true;
		} else if (activity.getIntent().getStringExtra("type").equals("list")) {
			OrderListActivity.isRefresh = true;
		}
		
		activity.finish();
	}

}
