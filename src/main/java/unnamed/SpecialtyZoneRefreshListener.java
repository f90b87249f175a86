/*
 * Turns pull gestures on the specialty zone list into requests for product pages. Pulling down
 * resets the page index and sets loading, so SpecialtyZoneDataCallback replaces the list. Pulling
 * up advances the page and clears loading, so the callback appends.
 */
package unnamed;

import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.view.refreshext.ImprovedListView;
import com.peldetra.view.refreshext.PullToRefreshBase;

public final class SpecialtyZoneRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ImprovedListView>
{

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ImprovedListView> pulltorefreshbase)
    {
        // The index and the flag are both set before requestSpecialty sends the request.
        SpecialtyZoneActivity.resetPageIndex(activity);
        SpecialtyZoneActivity.setLoading(activity, true);
        SpecialtyZoneActivity.requestSpecialty(activity);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ImprovedListView> pulltorefreshbase)
    {
        SpecialtyZoneActivity.nextPageIndex(activity);
        SpecialtyZoneActivity.setLoading(activity, false);
        SpecialtyZoneActivity.requestSpecialty(activity);
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneRefreshListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
