/*
 * Fills one row of the main merchant list from the entry at the same position in
 * activity.merchants. It gets the row's child views through the adapter's view holder. The
 * background is shown through Universal Image Loader with the app's shared display options, or as
 * a default icon. It then writes the name, address, rating, score text, fraction, distance and an
 * optional discount.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商家列表项
 * 
 */
public final class MerchantListItemHandler implements Adapter.IHandlerView {

	final MerchantListActivity activity;

	public MerchantListItemHandler(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView) {

		// When the merchants list is null, the view is returned unchanged instead of being filled.
		if (activity.merchants == null) {
			return convertView;
		}

		activity.merchants.size();

		Merchant merchant = activity.merchants
				.get(position);

		merchant.getAddress();

			ImageView background = Adapter.ViewHolder.get(convertView,R.id.merchant_item_background);
			TextView name = Adapter.ViewHolder.get(convertView,R.id.merchant_item_name);
			TextView address = Adapter.ViewHolder.get(convertView,R.id.merchant_item_address);
			RatingBar ratingBar = Adapter.ViewHolder.get(convertView,R.id.merchant_item_ratingbar);
			TextView score = Adapter.ViewHolder.get(convertView,R.id.merchant_item_socre);
			TextView fraction = Adapter.ViewHolder.get(convertView,R.id.merchant_item_fraction);
			TextView distance = Adapter.ViewHolder.get(convertView,R.id.merchant_item_distance);
			TextView discount = Adapter.ViewHolder.get(convertView,R.id.merchant_item_discount);

			// A null or blank URL sets the default icon directly. Setting it explicitly stops a
			// recycled ImageView from keeping the image of another row.
			if (merchant.getBackground() != null&& merchant.getBackground().trim().length() > 0) {
				ImageLoader.getInstance().displayImage(merchant.getBackground(),
								background, SystemApplication.displayOptions);
			} else {
				background.setImageResource(R.drawable.ipmg_default_icon);
			}

			// The fraction text is built below as the txt_fraction label, a colon, the formatted
			// fraction and a percent sign.
			name.setText(merchant.getMerchant_name());
			// 设置地址
			address.setText(merchant.getAddress());
			// 设置评分等级
			ratingBar.setRating(merchant.getScore());
			// The score appears twice, as stars in the rating bar and as text; a score of 4.5
			// becomes "4.5分".
			score.setText(merchant.getScore() + "分");
			// 设置分数
			fraction.setText(activity.getString(R.string.txt_fraction)
					+ ":"
					+ CommonUtil.formatFraction(merchant.getFraction()) + "%");

			distance.setText(CommonUtil.formatDistance(merchant.getDistance()));

			// INVISIBLE keeps the discount label's space in the row. A ratio of 8 shows as "8折".
			if (merchant.getDiscount_ratio() == null) {
				discount.setVisibility(View.INVISIBLE);
			} else {
				discount.setVisibility(View.VISIBLE);
				discount.setText(merchant.getDiscount_ratio() + "折");
			}

		return convertView;
	}
}
