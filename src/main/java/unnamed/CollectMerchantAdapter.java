/*
 * Binds one row of the user's collected-merchant list. The merchant at the given position fills
 * the image, name, address, score, discount and distance views, and three click listeners are
 * attached. The select icon toggles the merchant's own selected flag, while tapping the body or
 * the image opens the merchant detail page. Views come from ViewHolder lookups on the recycled
 * convertView, so a row reused for another position has every view set again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.page.fragment.UserCollectMerchantFragment;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CollectMerchantAdapter implements IHandlerView{
	final UserCollectMerchantFragment fragment;
	
	public CollectMerchantAdapter(UserCollectMerchantFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView) {
		// position indexes fragment.activity.merchantList directly, so it must be within that
		// list's size.
		final Merchant merchant = fragment.activity.merchantList.get(position);
		
		LinearLayout linearLayout = ViewHolder.get(convertView, R.id.body_layout);
		ImageView ckSelect = ViewHolder.get(convertView, R.id.ck_select);
		
		ImageView imageView = ViewHolder.get(convertView, R.id.hot_recommend_merchant_image);
		TextView textView_name_zh = ViewHolder.get(convertView, R.id.hot_recommend_merchant_name);
		TextView textView_address = ViewHolder.get(convertView, R.id.hot_recommend_merchant_address);
		RatingBar ratingBar = ViewHolder.get(convertView,R.id.hot_recommend_merchant_ratingBar);
		TextView textView_rating = ViewHolder.get(convertView, R.id.hot_recommend_merchant_rating);
		TextView textView_discount = ViewHolder.get(convertView, R.id.hot_recommend_merchant_discount);
		TextView textView_distance = ViewHolder.get(convertView,R.id.hot_recommend_merchant_distance);
		
		// The image loads asynchronously through the shared ImageLoader, using the application's
		// display options.
		ImageLoader.getInstance().displayImage(merchant.getBackground(), imageView, SystemApplication.displayOptions);
		textView_name_zh.setText(merchant.getMerchant_name());
		textView_address.setText(merchant.getAddress());
		ratingBar.setRating(merchant.getScore());
		
		// The score is shown twice, as stars and as text with a suffix: a score of 4.5 gives
		// "4.5分".
		textView_rating.setText(merchant.getScore() + "分");
		// The discount text is the localized label, a colon, the formatted fraction and a percent
		// sign.
		textView_discount.setText(fragment.getString(R.string.merchant_info_favorable) + ":" + CommonUtil.formatFraction(merchant.getFraction()) + "%");
		textView_distance.setText(CommonUtil.formatDistance(merchant.getDistance()));
		
		// Both icon states are set explicitly because a recycled row may still show the previous
		// merchant's icon.
		if(merchant.isSelect()){
			ckSelect.setImageResource(R.drawable.ic_checked);
		}else{
			ckSelect.setImageResource(R.drawable.ic_uncheck);
		}
		
		// Fresh listeners replace those left from the row's earlier merchant. Each captures the
		// merchant object, not the position.
		ckSelect.setOnClickListener(new MerchantSelectClickListener(this, merchant));
		linearLayout.setOnClickListener(new MerchantDetailClickListener(this, merchant));
		imageView.setOnClickListener(new MerchantImageClickListener(this, merchant));
		return convertView;
	}
}
