/*
 * Runs when the type popup opened by SpecialtyZoneTypeClickListener is dismissed. It repeats the
 * same two toggles that listener made on opening, reaching the activity through the owning
 * listener.
 */
package unnamed;

import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.utils.PopupWindowFactory.IDimissCallBack;

final class SpecialtyZonePopupDismissListener
    implements IDimissCallBack
{

    @Override
    public final void dimissCallBack()
    {
        SpecialtyZoneActivity.rotateSortArrow(owner.activity);
        SpecialtyZoneActivity.toggleLoadingView(owner.activity);
    }

    final SpecialtyZoneTypeClickListener owner;

    SpecialtyZonePopupDismissListener(SpecialtyZoneTypeClickListener specialtyzonetypeclicklistener)
    {
        owner = specialtyzonetypeclicklistener;
    }
}
