/*
 * Focus listener for an address field: when the field gains focus, the soft keyboard is hidden and
 * the activity's address picker opens for that view, while losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.AddressModifyActivity;

public final class AddressFocusListener implements View.OnFocusChangeListener {
    final AddressModifyActivity activity;

    public AddressFocusListener(AddressModifyActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onFocusChange(View paramView, boolean paramBoolean) {
        if (paramBoolean) {
            AddressModifyActivity.hideSoftInput(paramView);
            this.activity.showAddresChoose(paramView);
        }
    }
}
