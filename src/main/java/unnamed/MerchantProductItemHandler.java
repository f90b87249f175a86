/*
 * Fills one product row on the merchant detail screen from activity.goodsList, which the detail
 * load trims to at most two items. It loads the product image with Picasso. It writes the name,
 * the buy price and a struck-through market price, both in yuan, and the sold count.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.Product;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.utils.CommonUtil;
import com.squareup.picasso.Picasso;

/**
 * 商家商品
 * 
 */
public final class MerchantProductItemHandler implements Adapter.IHandlerView {
	final MerchantInfoActivity activity;

	public MerchantProductItemHandler(MerchantInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView) {
		Product product = activity.goodsList.get(position);

		ImageView goodsImage = Adapter.ViewHolder
				.get(convertView,R.id.merchant_item_background);
		TextView goodsName = Adapter.ViewHolder
				.get(convertView,R.id.item_merchant_goods_name);
		TextView goodsPrice = Adapter.ViewHolder.get(convertView,R.id.item_merchant_goods_price);
		TextView goodsOldPrice = Adapter.ViewHolder.get(convertView,R.id.item_merchant_goods_oldprice);
		// The strike-through marks the market price as the old price. The flag is set on every
		// bind because the row view is recycled.
		goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		TextView goodsSaleCount = Adapter.ViewHolder.get(convertView,R.id.item_merchant_goods_salecount);

		Picasso.with(activity).load(product.getGoodsImages()).fit()
				.into(goodsImage);
		goodsName.setText(product.getGoodsName());
		// Both prices go through CommonUtil.decimalFormat before the 元 suffix is added.
		goodsPrice.setText(CommonUtil.decimalFormat(product.getBuyPrice())
				+ "元");
		goodsOldPrice.setText(CommonUtil.decimalFormat(product.getMarketPrice())
				+ "元");
		// The sold count is 已售 followed by the virtual buy count; 120 shows as "已售120".
		goodsSaleCount.setText("已售" + product.getVirtualBuy());

		return convertView;
	}
}
