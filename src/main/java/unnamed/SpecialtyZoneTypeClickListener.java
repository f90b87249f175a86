/*
 * Opens the product type popup for the specialty zone. The sort arrow is rotated and the loading
 * view toggled, the type view is shown below the clicked view, and a dismiss listener is
 * registered that toggles both back.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.view.SpecialtyTypeView;

public final class SpecialtyZoneTypeClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        SpecialtyZoneActivity.rotateSortArrow(activity);
        SpecialtyZoneActivity.toggleLoadingView(activity);
        SpecialtyZoneActivity.getPopupFactory(activity).showViewBottom(view, this.view, -1, -1, 0, 0);
        // A new dismiss listener is created on every click.
        SpecialtyZoneActivity.getPopupFactory(activity).setDimissCallBackListener(new SpecialtyZonePopupDismissListener(this));
    }

    final SpecialtyZoneActivity activity;
    /**
     * The popup's content, which is distinct from the clicked view passed to onClick.
     */
    final SpecialtyTypeView view;

    public SpecialtyZoneTypeClickListener(SpecialtyZoneActivity specialtyzoneactivity, SpecialtyTypeView specialtytypeview)
    {
        activity = specialtyzoneactivity;
        view = specialtytypeview;
    }
}
