/*
 * Shows or hides the header bar's search control as the search text changes: any text shows it,
 * and an empty box hides it. Only afterTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneSearchTextWatcher
    implements TextWatcher
{

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Expects a non-null editable; a length of 0 counts as empty.
        if(editable.length() > 0)
        {
            SpecialtyZoneActivity.getHeaderBar(activity).showSearch();
            return;
        } else
        {
            SpecialtyZoneActivity.getHeaderBar(activity).hideSearch();
            return;
        }
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneSearchTextWatcher(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
