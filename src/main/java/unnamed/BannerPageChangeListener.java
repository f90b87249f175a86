/*
 * Keeps the banner pager's title and dot indicators in step with the selected page and makes the
 * selected image clickable. It remembers the last selected position, so each change restyles only
 * the previous dot and the new one.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.entity.Banner;
import com.peldetra.page.IndexActivity;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener 
{
	public BannerPageChangeListener(final IndexActivity activity)
	{
		this.activity = activity;
		this.currentPosition = 0;
	}
	
	public final void onPageSelected(final int position)
    {
		IndexActivity.setCurrentBannerIndex(activity, position);
        IndexActivity.getBannerTitleView(activity).setText(((Banner)IndexActivity.getBanners(activity).get(position)).getTitle());
        // The previous dot is reset only if its index still exists, which covers a dot list that
        // shrank since the last selection; it goes back to the normal drawable at 10x10.
        if (this.currentPosition < IndexActivity.getDotViews(activity).size())
        {
            ((View)IndexActivity.getDotViews(activity).get(this.currentPosition)).setBackgroundResource(R.drawable.banner_dot_normal);
            LinearLayout.LayoutParams wmdots = new LinearLayout.LayoutParams(10, 10);
            wmdots.setMargins(3, 0, 3, 0);
            ((View)IndexActivity.getDotViews(activity).get(this.currentPosition)).setLayoutParams(wmdots);
        }
		((View)IndexActivity.getDotViews(activity).get(position)).setBackgroundResource(R.drawable.banner_dot_selected);
		// The selected dot grows to 15x15 with the same side margins of 3; for example, moving
		// from page 0 to page 2 shrinks dot 0 and enlarges dot 2.
		LinearLayout.LayoutParams wmdots1 = new LinearLayout.LayoutParams(15, 15);
		wmdots1.setMargins(3, 0, 3, 0);
		((View)IndexActivity.getDotViews(activity).get(position)).setLayoutParams(wmdots1);
        this.currentPosition = position;
        ((View)IndexActivity.getBannerImageViews(activity).get(position)).setOnClickListener(new BannerClickListener(this, position));
    }

	@Override
	public void onPageScrollStateChanged(final int state) {
		
		
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		
		
	}
	
	
	final IndexActivity activity;
	
	/**
	 * Starts at 0, so the first selection resets dot 0.
	 */
	private int currentPosition;
}
