/*
 * Binds each coupon row of OrderDetailsActivity to its formatted consume code and a status label
 * taken from the activity's status-name array.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.CouponData;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.utils.CommonUtil;

public final class CouponStatusHandler implements Adapter.IHandlerView {
	
	private final OrderDetailsActivity activity;
	
	public CouponStatusHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView) {
		CouponData item = (CouponData) OrderDetailsActivity.getCouponList(activity).get(position);

		if (item != null) {

			TextView txt_numCode = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_numCode);
			TextView txt_state = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_state);
			// An empty or null code leaves the code text view as it was.
			if (!TextUtils.isEmpty(item.consume_code)) {
				txt_numCode.setText(CommonUtil.formatCoupon(item.consume_code));
			}

			// Status values are 1-based: status 1 reads index 0. So status must be at least 1 and
			// no greater than the array length.
			txt_state.setText(OrderDetailsActivity.getStatusNames(activity)[item.status - 1]);

			// Status 4 gets the delete_color colour and every other status gets hui_trans, which
			// also resets recycled rows.
			if (item.status == 4) {
				txt_state.setTextColor(activity.getResources()
						.getColor(R.color.delete_color));
			} else {
				txt_state.setTextColor(activity.getResources()
						.getColor(R.color.hui_trans));
			}

		}
		return convertView;
	}

}
