/*
 * Starts a specialty zone search from the header's search button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneSearchClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // getHasMore is set to true first, so that the all tab's checked-change handling copies
        // the search text into the keyword.
        SpecialtyZoneActivity.setHasMore(activity, Boolean.valueOf(true));
        // On the all tab, the keyword is taken from the search box and the list is refreshed
        // directly. On any other tab, the group's first child is checked instead, which leaves the
        // keyword and the refresh to SpecialtyZoneCheckedChangeListener.
        if(SpecialtyZoneActivity.checkedRadio == 0)
        {
            SpecialtyZoneActivity.setKeyword(activity, SpecialtyZoneActivity.getHeaderBar(activity).getEt_search().getText().toString());
            SpecialtyZoneActivity.getPullListView(activity).doPullRefreshing(true, 500L);
        } else
        {
            ((RadioButton)SpecialtyZoneActivity.getTypeRadioGroup(activity).getChildAt(0)).setChecked(true);
        }
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneSearchClickListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
