/*
 * Binds each goods row of OrderDetailsActivity's order details. It loads the goods image through
 * Universal Image Loader and shows the name, the buy price and the struck-through market price,
 * both formatted by CommonUtil.decimalFormat. It also gives the product panel a GoodsClickListener
 * built from the activity and this item.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.OrderDetail;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class OrderGoodsHandler implements Adapter.IHandlerView {

	private final OrderDetailsActivity activity;

	public OrderGoodsHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView) {
		// There is no null check here, so every entry in the details list must be non-null.
		OrderDetail item = (OrderDetail) OrderDetailsActivity.getOrderDetails(activity).get(position);

		RelativeLayout layout = (RelativeLayout) Adapter.ViewHolder.get(convertView, R.id.rl_product_panel);
		ImageView img_user_head = (ImageView) Adapter.ViewHolder.get(convertView, R.id.img_user_head);
		TextView txt_name = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_name);
		TextView txt_shopnum = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_shopnum);
		TextView txt_oldPrice = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_oldPrice);

		// A null or blank image URL skips loading, leaving the image view with whatever it last
		// showed.
		if (item.getGoodsImages() != null && item.getGoodsImages()
				.trim()
				.length() > 0)
			ImageLoader.getInstance()
					.displayImage(item.getGoodsImages(), img_user_head, SystemApplication.displayOptions);

		txt_name.setText(item.getGoodsName());
		txt_shopnum.setText(CommonUtil.decimalFormat(item.getBuyPrice()));
		txt_oldPrice.setText(CommonUtil.decimalFormat(item.getMarketPrice()));
		// setFlags replaces the paint's flags with the strike-through flag alone.
		txt_oldPrice.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		layout.setOnClickListener(new GoodsClickListener(activity, item));

		return convertView;
	}

}
