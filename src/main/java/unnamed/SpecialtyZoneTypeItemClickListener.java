/*
 * Handles a choice in the type popup, where list position i maps to the radio button at the same
 * index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyZoneTypeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Picking the tab already selected only closes the popup. Any other position checks that
        // radio button, which runs SpecialtyZoneCheckedChangeListener to reload the list, and then
        // closes the popup. Example: with checkedRadio 0, tapping position 2 checks the third
        // button.
        if(i == SpecialtyZoneActivity.checkedRadio)
        {
            SpecialtyZoneActivity.getPopupFactory(activity).dismissPopupWindow();
        } else
        {
            ((RadioButton)SpecialtyZoneActivity.getTypeRadioGroup(activity).getChildAt(i)).setChecked(true);
            SpecialtyZoneActivity.getPopupFactory(activity).dismissPopupWindow();
        }
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneTypeItemClickListener(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
