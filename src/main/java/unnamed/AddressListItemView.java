/*
 * Binds one row of the address list from the activity's addressList: consignee name, mobile, area
 * plus street, a default-address marker, and a delete icon that appears only in edit mode. Each
 * bind attaches a new DeleteClickListener holding this row's AddressInfo, which starts the
 * confirm-and-delete chain in the companion listener classes.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.AddressInfo;
import com.peldetra.page.AddressListActivity;

public final class AddressListItemView implements Adapter.IHandlerView {
    final AddressListActivity activity;

    public AddressListItemView(AddressListActivity paramAddressListActivity) {
        this.activity = paramAddressListActivity;
    }

    @Override
    public final View getView(int paramInt, View paramView) {
        AddressInfo addressInfo = this.activity.addressList.get(paramInt);

        // A null entry leaves the recycled view as it was and returns it unbound.
        if (addressInfo != null) {
            LinearLayout linearLayout = (LinearLayout) Adapter.ViewHolder.get(
                    paramView, R.id.btnSelectAddress);
            ImageView deleteView = (ImageView) Adapter.ViewHolder.get(paramView,
                    R.id.ivDeleteAddress);
            TextView consigneeNameView = (TextView) Adapter.ViewHolder.get(
                    paramView, R.id.tvConsigneeName);
            TextView mobileView = (TextView) Adapter.ViewHolder.get(paramView,
                    R.id.tvMobile);
            TextView addressView = (TextView) Adapter.ViewHolder.get(paramView,
                    R.id.tvAddress);
            ImageView defaultView = (ImageView) Adapter.ViewHolder.get(
                    paramView, R.id.ivDefaultAddress);
            // The right title view's tag holds whether the list is in edit mode
            boolean isEdit = Boolean.valueOf(
                    AddressListActivity.getRightTextView(this.activity).getTag()
                            .toString()).booleanValue();
            // Boolean.valueOf yields true only for the text "true", ignoring case, so any other
            // tag reads as not editing; the row body is clickable only while editing.
            linearLayout.setClickable(isEdit);

            if (isEdit)
                deleteView.setVisibility(View.VISIBLE);
            else
                deleteView.setVisibility(View.GONE);

            deleteView.setOnClickListener(new DeleteClickListener(this, addressInfo));

            // Null area or street parts become empty strings, so the concatenation below never
            // shows the word null.
            String areaText = addressInfo.getFullName() == null ? ""
                    : addressInfo.getFullName();
            String addressText = addressInfo.getAddress() == null ? ""
                    : addressInfo.getAddress();

            consigneeNameView.setText(addressInfo.getConsigneeName());
            mobileView.setText(addressInfo.getMobile());
            addressView.setText(areaText + addressText);
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // markaddress is 1.
            defaultView.setVisibility(addressInfo.getMarkaddress() == 1 ? View.VISIBLE
                    : View.INVISIBLE);
        }

        return paramView;
    }

}
