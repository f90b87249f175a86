/*
 * Fills one row of the specialty type list. It takes the type text at the given position from the
 * type view's list and sets it on the row. It then styles the row as selected or unselected by
 * comparing the position with the activity's static checkedRadio.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.view.SpecialtyTypeView;

/**
 * 	特产美食 类型 列表的item 实现
 *
 */
public final class SpecialtyTypeItemViewProvider implements IHandlerView {

	// 外部类 SpecialtyTypeView
	private final SpecialtyTypeView typeView;
	
	public SpecialtyTypeItemViewProvider(SpecialtyTypeView typeView) {
		this.typeView = typeView;
	}

	@Override
	public final View getView(int position, View convertView) {
		// A null entry leaves the recycled row as it is, so it keeps the text and style it last
		// showed.
		if (SpecialtyTypeView.getTypeList(typeView).get(position) != null) {
			TextView zoneItem = (TextView) ViewHolder.get(convertView,
					R.id.zone_item);
			zoneItem.setText((CharSequence) SpecialtyTypeView.getTypeList(typeView).get(position));
			// Only the row whose position equals checkedRadio gets the selected shape and pressed
			// red text; every other row gets the unselected shape and plain red.
			if (SpecialtyZoneActivity.checkedRadio == position) {
				zoneItem.setBackgroundDrawable(typeView.getResources().getDrawable(
						R.drawable.specialty_type_selected_shape));
				zoneItem.setTextColor(typeView.getResources().getColor(
						R.color.theme_red_pressed));
			} else {
				zoneItem.setBackgroundDrawable(typeView.getResources().getDrawable(
						R.drawable.specialty_type_unselected_shape));
				zoneItem.setTextColor(typeView.getResources().getColor(
						R.color.theme_red));
			}
		}
		return convertView;
	}
}
