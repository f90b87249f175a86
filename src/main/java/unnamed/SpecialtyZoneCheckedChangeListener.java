/*
 * Reacts to a change of the selected specialty zone tab. It sets category, sort and keyword on the
 * activity and records the tab in the static checkedRadio, then restarts the list from its first
 * page. SpecialtyZoneSearchClickListener and SpecialtyZoneTypeItemClickListener reach this code by
 * checking a radio button.
 */
package unnamed;

import com.peldetra.R;
import android.widget.RadioGroup;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneCheckedChangeListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        switch(i)
        {
        case R.id.rg_btn_all:
            // The all tab uses category 0 and sort 0. It keeps the typed search text only while
            // getHasMore is true, which the search button sets and the clear button resets;
            // otherwise the keyword becomes empty.
            SpecialtyZoneActivity.setCategoryId(activity, "0");
            SpecialtyZoneActivity.setSortId(activity, "0");
            String s1;
            if(SpecialtyZoneActivity.getHasMore(activity).booleanValue())
                s1 = SpecialtyZoneActivity.getHeaderBar(activity).getEt_search().getText().toString();
            else
                s1 = "";
            SpecialtyZoneActivity.setKeyword(activity, s1);
            // checkedRadio is static, so the recorded tab is shared by every instance of the
            // activity.
            SpecialtyZoneActivity.checkedRadio = 0;
            break;

        // Tab 1 filters by category 1, and tab 2 keeps category 0 but uses sort 1; both drop any
        // keyword.
        case R.id.rg_btn_1:
            SpecialtyZoneActivity.setCategoryId(activity, "1");
            SpecialtyZoneActivity.setSortId(activity, "0");
            SpecialtyZoneActivity.setKeyword(activity, "");
            SpecialtyZoneActivity.checkedRadio = 1;
            break;

        case R.id.rg_btn_2:
            SpecialtyZoneActivity.setCategoryId(activity, "0");
            SpecialtyZoneActivity.setSortId(activity, "1");
            SpecialtyZoneActivity.setKeyword(activity, "");
            SpecialtyZoneActivity.checkedRadio = 2;
            break;

        default:
            break;
        }
        // Runs for every id, unknown ones included. The page index is reset and loading is set to
        // true so that SpecialtyZoneDataCallback replaces the products, and then a pull refresh is
        // started.
        SpecialtyZoneActivity.resetPageIndex(activity);
        SpecialtyZoneActivity.setLoading(activity, true);
        SpecialtyZoneActivity.refreshTimeLabel(activity);
        SpecialtyZoneActivity.getPullListView(activity).doPullRefreshing(true, 500L);
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneCheckedChangeListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
