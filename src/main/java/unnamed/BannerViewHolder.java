/*
 * Caches a banner row's image view and two price views, so a recycled row skips the view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class BannerViewHolder
{
	
	ImageView image;
	final BannerAdapter adapter;
	TextView priceText;
    TextView originalPriceText;
   
  
    BannerViewHolder(BannerAdapter adapter) {
		this.adapter = adapter;
	}
	
}
