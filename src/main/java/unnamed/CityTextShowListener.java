/*
 * Receives the picked region from the address wheel picker and writes its display text into the
 * area field, storing the region code in the field's tag so the code travels with the visible
 * text.
 */
package unnamed;

import com.peldetra.page.AddressModifyActivity;
import com.peldetra.view.ShowAddresChoosePopWindow;
import com.peldetra.view.WheelViewAddresChoose;

public final class CityTextShowListener implements
        ShowAddresChoosePopWindow.onTextShow {
    final AddressModifyActivity activity;

    public CityTextShowListener(AddressModifyActivity addressModifyActivity) {
        this.activity = addressModifyActivity;
    }

    @Override
    public final void onText(WheelViewAddresChoose paramWheelViewAddresChoose) {
        AddressModifyActivity.getAreaEdit(this.activity).setText(paramWheelViewAddresChoose.getCityInfo());
        AddressModifyActivity.getAreaEdit(this.activity).setTag(paramWheelViewAddresChoose.getCityCode());
    }
}
