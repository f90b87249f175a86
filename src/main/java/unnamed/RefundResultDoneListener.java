/*
 * Finishes the refund result screen after setting only OrderDetailsActivity.isRefresh, whatever
 * the intent's type extra says.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.OrderApplyRefundResultActivity;
import com.peldetra.page.OrderDetailsActivity;

public final class RefundResultDoneListener implements View.OnClickListener {
	
	private final OrderApplyRefundResultActivity activity;
	
	public RefundResultDoneListener(OrderApplyRefundResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		OrderDetailsActivity.isRefresh = true;
		activity.finish();
	}

}
