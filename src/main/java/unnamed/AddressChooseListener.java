/*
 * Copies the city picked in the address wheel popup into the activity's address field. The
 * readable city text becomes the field's text, and the city code is stored as the field's tag.
 */
package unnamed;

import com.peldetra.page.UserActivateActivity;
import com.peldetra.view.ShowAddresChoosePopWindow;
import com.peldetra.view.WheelViewAddresChoose;

public final class AddressChooseListener implements ShowAddresChoosePopWindow.onTextShow {
    final UserActivateActivity activity;

    public AddressChooseListener(UserActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onText(WheelViewAddresChoose addressChoose) {
        UserActivateActivity.getAddressEdit(activity).setText(addressChoose.getCityInfo());
        UserActivateActivity.getAddressEdit(activity).setTag(addressChoose.getCityCode());
    }
}
