/*
 * Binds one row of the address list shown by OrderAddressActivity. It reads the entry at the given
 * position from that activity's static listAddress and fills the recycled row view through
 * Adapter.ViewHolder lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.AddressInfo;
import com.peldetra.page.OrderAddressActivity;

public final class AddressItemHandler implements Adapter.IHandlerView {
	
	private final OrderAddressActivity activity;
	
	public AddressItemHandler(OrderAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView) {
		AddressInfo address = OrderAddressActivity.listAddress.get(position);

		// A null entry returns the row unchanged, so the row keeps whatever it showed before.
		if (address != null) {
			LinearLayout layout_content = (LinearLayout) Adapter.ViewHolder.get(convertView, R.id.layout_content);
			ImageView img_delete = (ImageView) Adapter.ViewHolder.get(convertView, R.id.img_delete);
			TextView txt_people = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_people);
			TextView txt_phone = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_phone);
			TextView txt_address = (TextView) Adapter.ViewHolder.get(convertView, R.id.txt_address);
			ImageView img_default = (ImageView) Adapter.ViewHolder.get(convertView, R.id.img_default);
			ImageView img_indicator = (ImageView) Adapter.ViewHolder.get(convertView, R.id.img_indicator);

			// The row is display-only here: content clicks, the delete icon and the indicator are
			// all turned off.
			layout_content.setClickable(false);
			img_delete.setVisibility(View.GONE);
			img_indicator.setVisibility(View.GONE);
			txt_people.setText(address.getConsigneeName());
			txt_phone.setText(address.getMobile());
			// Null parts become empty strings, so a null full name with address Room 5 shows just
			// Room 5.
			txt_address.setText((address.getFullName() == null ? "" : address.getFullName()) + (address.getAddress() == null
					? ""
					: address.getAddress()));

			// Only markaddress 1 shows the default badge. INVISIBLE keeps the badge's space, so
			// the row layout does not shift.
			img_default.setVisibility(address.getMarkaddress() == 1 ? View.VISIBLE : View.INVISIBLE);

		}
		return convertView;
	}

}
