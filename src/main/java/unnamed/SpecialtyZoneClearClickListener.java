/*
 * Handles the clear button of the specialty zone search. While getHasMore is true, it drops the
 * keyword and refreshes the list; in every case it leaves getHasMore false.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneClearClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(SpecialtyZoneActivity.getHasMore(activity).booleanValue())
        {
            SpecialtyZoneActivity.setKeyword(activity, "");
            SpecialtyZoneActivity.getPullListView(activity).doPullRefreshing(true, 500L);
        }
        // Set to false after the check, so a second click does not refresh again.
        SpecialtyZoneActivity.setHasMore(activity, Boolean.valueOf(false));
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneClearClickListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
