/*
 * Fills one merchant row of the search results from the activity's merchants list at the given
 * position. It loads the merchant image with Picasso and falls back to a bundled default image. It
 * writes name, address, score, fraction, distance and discount into child views found through
 * ViewHolder, formatting several of them with CommonUtil.
 */
package unnamed;

import com.peldetra.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.Merchant;
import com.peldetra.page.SearchCustomerActivity;
import com.peldetra.utils.CommonUtil;
import com.squareup.picasso.Picasso;

public final class SearchCustomerMerchantView
    implements IHandlerView
{

    public SearchCustomerMerchantView(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }

    @Override
    public final View getView(int i, View view)
    {
        Merchant merchant = activity.merchants.get(i);
        ImageView imageview = (ImageView)ViewHolder.get(view, R.id.imageView_img);
        TextView nameText = (TextView)ViewHolder.get(view, R.id.textView_merchantName);
        TextView addressText = (TextView)ViewHolder.get(view, R.id.textView_merchantAddr);
        RatingBar ratingbar = (RatingBar)ViewHolder.get(view, R.id.ratingBar_rating);
        TextView scoreText = (TextView)ViewHolder.get(view, R.id.textView_review);
        TextView fractionText = (TextView)ViewHolder.get(view, R.id.textView_merchantFraction);
        TextView distanceText = (TextView)ViewHolder.get(view, R.id.textView_distance);
        TextView discountText = (TextView)ViewHolder.get(view, R.id.discount_ratio);
        // A null, empty or whitespace-only background address loads merchant_logo_default instead;
        // for example, a background of only spaces trims to length 0 and counts as blank.
        if(merchant.getBackground() != null && merchant.getBackground().trim().length() > 0)
            Picasso.with(activity).load(merchant.getBackground()).into(imageview);
        else
            Picasso.with(activity).load(R.drawable.merchant_logo_default).into(imageview);
        nameText.setText(merchant.getMerchant_name());
        addressText.setText(merchant.getAddress());
        // The same score feeds the rating bar and, as text followed by a fixed suffix character,
        // the score label.
        ratingbar.setRating(merchant.getScore());
        scoreText.setText((new StringBuilder(String.valueOf(merchant.getScore()))).append("\u5206").toString());
        // Built from the fraction string resource, a colon, CommonUtil.formatFraction of the
        // merchant's fraction and a percent sign.
        fractionText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.fraction)))).append(":").append(CommonUtil.formatFraction(merchant.getFraction())).append("%").toString());
        distanceText.setText(CommonUtil.formatDistance(merchant.getDistance()));
        // Each branch sets visibility explicitly, so a row view used earlier for a discounted
        // merchant does not keep its label. INVISIBLE, unlike GONE, keeps the label's space in the
        // layout.
        if(merchant.getDiscount_ratio() == null)
        {
            discountText.setVisibility(View.INVISIBLE);
        } else
        {
            discountText.setVisibility(View.VISIBLE);
            // The ratio is turned into text with String.valueOf and followed by a fixed suffix
            // character.
            discountText.setText((new StringBuilder(String.valueOf(merchant.getDiscount_ratio()))).append("\u6298").toString());
        }
        return view;
    }

    final SearchCustomerActivity activity;
}
