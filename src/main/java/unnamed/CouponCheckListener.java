/*
 * Keeps the refund selection in step with one coupon checkbox, then refreshes the amount text and
 * submit button after each click.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.peldetra.entity.CouponData;
import com.peldetra.page.OrderApplyRefundActivity;

final class CouponCheckListener implements View.OnClickListener {
	
	final CouponCheckHandler parent;
	final CheckBox box;
	final CouponData coupon;
	
	CouponCheckListener(CouponCheckHandler parent, CheckBox box, CouponData coupon) {
		this.parent = parent;
		this.box = box;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) {
		// A CheckBox toggles before its click listener runs, so isChecked already holds the new
		// state.
		if (box.isChecked())
			OrderApplyRefundActivity.getSelectedItems(parent.activity).add(coupon.coupon_no);
		else
			OrderApplyRefundActivity.getSelectedItems(parent.activity).remove(coupon.coupon_no);

		// The shown amount is the selected count times the activity's amount, e.g. 3 coupons at 50
		// gives 150. Submit is enabled only while at least one coupon is selected.
		OrderApplyRefundActivity.getAmountView(parent.activity).setText(String.valueOf(OrderApplyRefundActivity.getSelectedItems(parent.activity).size() * parent.activity.amount));
		OrderApplyRefundActivity.getSubmitView(parent.activity).setEnabled(OrderApplyRefundActivity.getSelectedItems(parent.activity).size() > 0);

	}

}
