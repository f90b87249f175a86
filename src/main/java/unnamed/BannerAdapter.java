/*
 * List adapter that draws each banner as a row with an image and an activity price beside a
 * struck-through market price. Rows are recycled through a BannerViewHolder kept in each view's
 * tag, so the child views are looked up only when a row is first inflated.
 */
package unnamed;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Banner;
import com.peldetra.page.IndexActivity;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class BannerAdapter extends BaseAdapter
{
	private List<Banner> banners;

	
	public BannerAdapter(final IndexActivity activity, final List banners)
	{
		this.activity = activity;
		this.banners = banners;
	}

	/**
	 * The count and items come from the activity's banner list, while getView reads the list given
	 * to the constructor, so both must hold the same banners in the same order.
	 */
	public final int getCount()
    {
        return this.activity.banners.size();
    }

    public final Object getItem(final int position)
    {
        return this.activity.banners.get(position);
    }

    public final long getItemId(final int position)
    {
        return position;
    }

    public final View getView(final int position, View view, final ViewGroup parent)
    {
        final BannerViewHolder holder;

        if (view == null)
        {
            holder = new BannerViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.item_banner, null);
            holder.image = ((ImageView)view.findViewById(R.id.image));
            holder.priceText = ((TextView)view.findViewById(R.id.priceText));
            holder.originalPriceText = ((TextView)view.findViewById(R.id.originalPriceText));
            view.setTag(holder);
        }
        else
        {
            holder = (BannerViewHolder)view.getTag();
        }

        // The image is requested only when the banner has a URL, and the loader uses the app-wide
        // display options.
        if (banners.get(position).getImg_url() != null)
        {
            ImageLoader.getInstance().displayImage(banners.get(position)
                    .getImg_url(), holder.image, SystemApplication.displayOptions);
        }

        // With product data, both prices go through CommonUtil.decimalFormat and get a yuan sign
        // in front.
        if (banners.get(position).getNewgood() != null) 
        {
            holder.priceText.setText("¥" + CommonUtil.decimalFormat(banners.get(position).getNewgood().getActivityPrice()));
            holder.originalPriceText.setText("¥" + CommonUtil.decimalFormat(banners.get(position).getNewgood().getMarketPrice()));
        }
        else
        {
        	// Without product data, the row shows these fixed placeholder prices.
        	holder.priceText.setText("¥1.00");
            holder.originalPriceText.setText("¥100.00");
        }
        
        // This runs for fresh and recycled rows alike; setFlags replaces the paint's whole flag
        // set, leaving only strike-through.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return view;
    }
	
	
	final IndexActivity activity;
}
