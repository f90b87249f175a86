/*
 * Fills one row of the recommended-merchant list on the detail screen, using the entry at the same
 * position in activity.recommendList. It looks up the row's child views through the adapter's view
 * holder and loads the background with Picasso. It then writes the name, address, a fraction
 * percentage, the distance, an optional discount label and the star rating.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.Merchant;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.utils.CommonUtil;
import com.squareup.picasso.Picasso;

/**
 * 商家列表项
 * 
 */
public final class MerchantInfoItemHandler implements Adapter.IHandlerView {
    final MerchantInfoActivity activity;

    public MerchantInfoItemHandler(MerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView) {
            // The position indexes recommendList, which MerchantRecommendLoadCallback fills with
            // at most two merchants, so the adapter's count must follow that list.
            Merchant merchant = activity.recommendList
                    .get(position);

            ImageView background = Adapter.ViewHolder.get(convertView,R.id.merchant_item_background);
            TextView name = Adapter.ViewHolder.get(convertView,R.id.merchant_item_name);
            TextView address = Adapter.ViewHolder.get(convertView,R.id.merchant_item_address);
    
            TextView fraction = Adapter.ViewHolder.get(convertView,R.id.merchant_item_fraction);
            TextView distance = Adapter.ViewHolder.get(convertView,R.id.merchant_item_distance);
            TextView discount = Adapter.ViewHolder.get(convertView,R.id.merchant_item_discount);
            RatingBar ratingBar = Adapter.ViewHolder.get(convertView,R.id.merchant_item_ratingbar);

            // A null or whitespace-only URL skips the network load; for example "  " trims to
            // length 0 and takes the default-icon branch. A URL that fails to load falls back to
            // the same icon through error().
            if (merchant.getBackground() != null
                    && merchant.getBackground().trim().length() > 0) {
                Picasso.with(
                        activity)
                        .load(merchant.getBackground())
                        .error(R.drawable.ipmg_default_icon)
                        .fit()
                        .into(background);
            } else {
                Picasso.with(activity)
                        .load(R.drawable.ipmg_default_icon).fit()
                        .into(background);
            }
    
            // The fraction text below is the txt_fraction label, a colon, the formatted value and
            // a percent sign; if formatFraction returns "85", the text ends in ":85%".
            name.setText(merchant.getMerchant_name());
            // 设置地址
            address.setText(merchant.getAddress());
            // 设置分数
            fraction.setText(activity.getString(R.string.txt_fraction)
                    + ":" + CommonUtil.formatFraction(merchant.getFraction())
                    + "%");
    
            distance.setText(CommonUtil.formatDistance(merchant.getDistance()));
    
            // INVISIBLE, unlike GONE, keeps the label's space in the layout. When a ratio is
            // present, it is followed by 折; a ratio of 8.5 shows as "8.5折".
            if (merchant.getDiscount_ratio() == null) {
                discount.setVisibility(View.INVISIBLE);
            } else {
                discount.setVisibility(View.VISIBLE);
                discount.setText(merchant.getDiscount_ratio() + "折");
            }
            // 设置评分等级
            ratingBar.setRating(merchant.getScore());
        return convertView;
    }
}
