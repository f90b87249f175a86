/*
 * Binds each coupon row of OrderApplyRefundActivity's coupon list to a checkbox labelled with its
 * formatted consume code. Each checkbox gets a CouponCheckListener that updates the refund
 * selection.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.CouponData;
import com.peldetra.page.OrderApplyRefundActivity;
import com.peldetra.utils.CommonUtil;

public final class CouponCheckHandler implements Adapter.IHandlerView {
	
	final OrderApplyRefundActivity activity;
	
	public CouponCheckHandler(OrderApplyRefundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView) {
		CouponData item = (CouponData) OrderApplyRefundActivity.getCouponList(activity).get(position);
		if(item!=null){
			CheckBox cb=(CheckBox) Adapter.ViewHolder.get(convertView, R.id.cb);
			cb.setText("券码:  "+CommonUtil.formatCoupon(item.consume_code));
			cb.setOnClickListener(new CouponCheckListener(this, cb, item));
			// setChecked does not fire the click listener, so checking the first row here leaves
			// the selected items, amount and submit button untouched.
			if(position==0)
				cb.setChecked(true);
				
		}
		return convertView;
	}

}
