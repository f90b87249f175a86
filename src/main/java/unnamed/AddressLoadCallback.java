/*
 * Handles the reply of an address-list request on the purchase screen. It dismisses the loading
 * dialog, replaces the activity's address list with the returned page rows, and fills the
 * consignee, phone and address views. It shows the entry with markaddress 1 if there is one, else
 * the first entry. With no entries, or on failure, the two address rows swap visibility instead.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductBuyActivity;

public final class AddressLoadCallback implements AsyncTaskCallBack {
    final ProductBuyActivity activity;

    public AddressLoadCallback(ProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(final Object value) {
        ResultEntity result = (ResultEntity) value;
        activity.dialogManager.dismissLoadingDialog();
        // Clearing first means a reply with no rows leaves the list empty and keeps no entries
        // from an earlier load.
        ProductBuyActivity.getAddressList(activity).clear();
        if (result.getData() != null && ((PagedPOJO) result.getData()).getRows() != null
                && ((PagedPOJO) result.getData()).getRows().size() > 0) {
            ProductBuyActivity.getAddressList(activity).addAll(((PagedPOJO) result.getData()).getRows());
        }
        // Default visibility for when an address gets shown; the empty-list branch below reverses
        // both.
        activity.addressEmptyRow.setVisibility(View.VISIBLE);
        activity.addressModifyRow.setVisibility(View.GONE);
        // Prefer the address marked as default
        for (AddressInfo info : ProductBuyActivity.getAddressList(activity)) {
            // The first entry marked 1 wins and returns at once, so any later marked entries are
            // ignored.
            if (info.getMarkaddress() == 1) {
                activity.consigneeText.setText(info.getConsigneeName());
                activity.phoneText.setText(info.getMobile());
                // Null parts become empty strings: a full name "X" with a null address shows "X",
                // not "Xnull".
                String addressPrefix = info.getFullName() == null ? "" : info.getFullName();
                String addressSuffix = info.getAddress() == null ? "" : info.getAddress();
                activity.addressText.setText(addressPrefix + addressSuffix);
                // The id rides along as the view's tag, so the shown text and its address id stay
                // paired.
                activity.addressText.setTag(info.getId());
                return;
            }
        }
        if (ProductBuyActivity.getAddressList(activity).isEmpty()) {
            activity.addressEmptyRow.setVisibility(View.GONE);
            activity.addressModifyRow.setVisibility(View.VISIBLE);
            return;
        }
        // No marked entry, so this falls back to the first row in the order the server returned.
        AddressInfo info = ProductBuyActivity.getAddressList(activity).get(0);
        activity.consigneeText.setText(info.getConsigneeName());
        activity.phoneText.setText(info.getMobile());
        String addressPrefix = info.getFullName() == null ? "" : info.getFullName();
        String addressSuffix = info.getAddress() == null ? "" : info.getAddress();
        activity.addressText.setText(addressPrefix + addressSuffix);
        activity.addressText.setTag(info.getId());
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        // Failure empties the list and sets the rows exactly as an empty result would.
        ProductBuyActivity.getAddressList(activity).clear();
        activity.addressEmptyRow.setVisibility(View.GONE);
        activity.addressModifyRow.setVisibility(View.VISIBLE);
    }
}
