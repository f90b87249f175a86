/*
 * When the address field gains focus, the keyboard is hidden and the activity's address chooser
 * opens for that view; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.UserActivateActivity;

public final class UserActivateAddressFocusListener implements android.view.View.OnFocusChangeListener {
    final UserActivateActivity activity;

    public UserActivateAddressFocusListener(UserActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            UserActivateActivity.hideKeyboard(view);
            activity.showAddresChoose(view);
        }
    }
}
