/*
 * Binds one voucher row on the purchase-result screen from the order's coupon data at the same
 * position. The label carries the 1-based voucher number and the amount shows the formatted
 * consume code.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.CouponData;
import com.peldetra.page.ProductBuyResultActivity;
import com.peldetra.utils.CommonUtil;

public final class CouponItemViewHandler implements IHandlerView {
    final ProductBuyResultActivity activity;

    public CouponItemViewHandler(ProductBuyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView) {
        CouponData couponData = activity.orderDetails.coupondata.data.get(position);
        TextView desc = (TextView) ViewHolder.get(convertView, R.id.voucherName);
        TextView totalPrice = (TextView) ViewHolder.get(convertView, R.id.totalPrice);
        // position + 1 gives 1-based numbering, so position 0 is labelled with number "1",
        // formatted through numberFormat.
        desc.setText("代金券" + CommonUtil.numberFormat(position+1 + "") + "：");
        totalPrice.setText(CommonUtil.numberFormat(couponData.consume_code));
        return convertView;
    }
}
