/*
 * Row binder for the index screen's merchant list. It takes the Merchant at the given position and
 * fills the row's background image, name, address, rating, score, service percentage, distance and
 * discount views, each found through the adapter's ViewHolder lookup.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.Merchant;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.CommonUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public final class MerchantItemViewHandler implements Adapter.IHandlerView {
	final IndexActivity activity;

	public MerchantItemViewHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View view) {
		Merchant merchant = (Merchant) IndexActivity.getMerchants(this.activity).get(position);
		ImageView backgroundView = (ImageView) Adapter.ViewHolder.get(view, R.id.imgBack);
		TextView nameView = (TextView) Adapter.ViewHolder.get(view, R.id.txtMerchantName);
		TextView addressView = (TextView) Adapter.ViewHolder.get(view, R.id.txtMerchantAddress);
		RatingBar ratingBar = (RatingBar) Adapter.ViewHolder.get(view, R.id.ratingView);
		TextView scoreView = (TextView) Adapter.ViewHolder.get(view, R.id.txtQuality);
		TextView fractionView = (TextView) Adapter.ViewHolder.get(view, R.id.txtService);
		TextView distanceView = (TextView) Adapter.ViewHolder.get(view, R.id.txtDistance);
		TextView discountView = (TextView) Adapter.ViewHolder.get(view, R.id.txtDiscount);
		// A null, empty or whitespace-only background URL falls back to the logo drawable. A real
		// URL is loaded with Picasso, which skips the memory cache for both reading and storing,
		// shows the logo on error and fits the image to the view.
		if ((merchant.getBackground() != null) && (merchant.getBackground().trim().length() > 0))
			Picasso.with(this.activity).load(merchant.getBackground()).error(R.drawable.logo)
					.memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[] { MemoryPolicy.NO_STORE }).fit()
					.into(backgroundView);
		else
			Picasso.with(this.activity).load(R.drawable.logo).fit().into(backgroundView);
		nameView.setText(merchant.getMerchant_name());
		addressView.setText(merchant.getAddress());
		ratingBar.setRating(merchant.getScore());
		// The score appears twice, as stars in the rating bar and as text followed by 分.
		scoreView.setText(merchant.getScore() + "分");
		fractionView.setText(this.activity.getString(R.string.fraction) + ":"
				+ CommonUtil.formatFraction(merchant.getFraction()) + "%");
		distanceView.setText(CommonUtil.formatDistance(merchant.getDistance()));
		// With no discount ratio the view is made INVISIBLE rather than GONE, so it keeps its
		// space in the row. Otherwise it shows the ratio followed by 折.
		if (merchant.getDiscount_ratio() == null) {
			discountView.setVisibility(View.INVISIBLE);
			return view;
		}
		discountView.setVisibility(View.VISIBLE);
		discountView.setText(merchant.getDiscount_ratio() + "折");
		return view;
	}
}
