/*
 * Pager adapter that shows the activity's prebuilt banner image views, one page per banner, adding
 * and removing them as the pager asks.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetra.page.IndexActivity;

public final class BannerPagerAdapter extends PagerAdapter
{
	public BannerPagerAdapter(final IndexActivity activity)
	{
		this.activity = activity;
	}

    public final int getCount()
    {
        // The page count follows the banner list, so the image view list must be at least as long.
        return IndexActivity.getBanners(activity).size();
    }

    public final boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }

    public final int getItemPosition(final Object object)
    {
        // Reporting every item as gone makes the pager drop and rebuild all its pages on
        // notifyDataSetChanged, so a new banner list is picked up.
        return POSITION_NONE;
    }

    @Deprecated
    public final Object instantiateItem(final View container, final int position)
    {
        ((ViewPager)container).addView((View)IndexActivity.getBannerImageViews(activity).get(position));
        // The page key is the view itself, which is why isViewFromObject compares by identity.
        return IndexActivity.getBannerImageViews(activity).get(position);
    }

    public final void destroyItem(final View container, final int position, final Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    public final void finishUpdate(final View container)
    {
    }

    public final void restoreState(final Parcelable state, final ClassLoader loader)
    {
    }

    public final Parcelable saveState()
    {
        // Nothing is saved, so pages are rebuilt from the activity's lists after a restore.
        return null;
    }

    public final void startUpdate(View container)
    {
    }

    final IndexActivity activity;
}
