/*
 * Supplies the product page's two pager pages. Position 0 is the activity's scroll view and every
 * other position is the detail container. Each page's key is the view itself, so isViewFromObject
 * is a plain identity check. No pager state is saved or restored.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetra.page.ProductInfoActivity;

public final class ProductInfoPagerAdapter extends PagerAdapter {
    final ProductInfoActivity activity;

    public ProductInfoPagerAdapter(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages: the product scroll view and the detail container.
        return 2;
    }

    @Override
    @Deprecated
    public final Object instantiateItem(View container, int position) {
        View child;
        if (position == 0) {

            // Returns the activity's existing view rather than inflating a new one, so the same
            // instance comes back each time.
            child = ProductInfoActivity.getScrollView(activity);
        } else {

            child = ProductInfoActivity.getDetailContainer(activity);
        }
        return child;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null means the pager keeps no state across configuration changes.
        return null;
    }

    @Override
    public final void startUpdate(View container) {

    }

    @Override
    public final void finishUpdate(View container) {

    }
}
