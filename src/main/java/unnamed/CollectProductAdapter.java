/*
 * Fills one row of the favourite products list from the activity's product list at the given
 * position: picture, name, buy price, pension, and a check image that reflects the product's
 * selection. Views are looked up through ViewHolder on the recycled row. Each bind attaches new
 * listeners: the check image toggles selection, and the row body opens the product page.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Product;
import com.peldetra.page.fragment.UserCollectProductFragment;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Binds one product row in the favourites list, as CollectMerchantAdapter does for merchants.
 */
public final class CollectProductAdapter implements IHandlerView {
	final UserCollectProductFragment fragment;

	public CollectProductAdapter(UserCollectProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView) {
		// Reads the product straight from the activity's list, so the row shows whatever that list
		// holds at bind time.
		final Product product = fragment.activity.productList.get(position);

		LinearLayout bodyLayout = ViewHolder.get(convertView, R.id.body_layout);
		ImageView ckSelect = ViewHolder.get(convertView, R.id.ck_select);
		ImageView imageView = ViewHolder.get(convertView, R.id.collect_product_image);
		TextView nameText = ViewHolder.get(convertView, R.id.collect_product_name);
		TextView priceText = ViewHolder.get(convertView, R.id.collect_product_price);
		TextView pensionText = ViewHolder.get(convertView, R.id.collect_product_pension);

		ImageLoader.getInstance().displayImage(product.getGoodsImages(), imageView, SystemApplication.displayOptions);
		nameText.setText(product.getGoodsName());
		priceText.setText("¥" + CommonUtil.decimalFormat(product.getBuyPrice()));
		// buyPension is null when the goods gives no pension.
		pensionText.setText("养老金:" + (product.getBuyPension() == null ? "0.00" : CommonUtil.decimalFormat(product.getBuyPension())));

		ckSelect.setImageResource(product.isSelect() ? R.drawable.ic_checked : R.drawable.ic_uncheck);
		// New listeners are set on each bind because a recycled row may have shown another product
		// before.
		ckSelect.setOnClickListener(new ProductSelectClickListener(product));
		bodyLayout.setOnClickListener(new ProductDetailClickListener(this, product));
		return convertView;
	}
}
