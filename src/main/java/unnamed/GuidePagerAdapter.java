/*
 * Pager adapter over a fixed list of guide page views, using the older overloads that take the
 * container as a View. Each page view is added to the pager when instantiated and is itself the
 * key returned, so isViewFromObject compares by identity; destroyItem removes the view at that
 * position.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetra.page.GuideActivity;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    private List<View> views;

    public GuidePagerAdapter(GuideActivity guideActivity, List views) {
        this.activity = guideActivity;
        this.views = views;
    }

    @Override
    @Deprecated
    public final void destroyItem(View paramView, int paramInt,
                                  Object paramObject) {
        ((ViewPager) paramView).removeView(this.views.get(paramInt));
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages.
        if (this.views != null)
            return this.views.size();
        else
            return 0;
    }

    @Override
    @Deprecated
    public final Object instantiateItem(View paramView, int paramInt) {
        ((ViewPager) paramView).addView(this.views.get(paramInt), 0);
        return this.views.get(paramInt);
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
