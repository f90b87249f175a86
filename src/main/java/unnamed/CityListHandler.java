/*
 * Handler that finishes setting up the city list once CityListLoader has filled the activity's
 * lists. Message 1 gives the BladeView the section names, builds the CityAdapter from the loaded
 * lists, and wires item clicks and letter touches; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.adapter.CityAdapter;
import com.peldetra.page.CityListActivity;

public final class CityListHandler extends Handler {
    final CityListActivity activity;

    public CityListHandler(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;

            case 1:
                // Section names come from cityNames in list order, the same keys CityListLoader
                // stored in the section index map.
                this.activity.bladeView.setSections(
                        this.activity.cityNames.toArray(new String[0]));
                this.activity.adapter = new CityAdapter(this.activity,
                        this.activity.cityInfoList, this.activity.cityNames,
                        this.activity.cityIds, this.activity.cityGroups);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.listView.setOnItemClickListener(
                        new CityItemClickListener(this.activity));
                this.activity.bladeView.setTextView(this.activity.overlayText);
                this.activity.bladeView.setOnTouchingLetterChangedListener(
                        new CityLetterTouchListener(this.activity));
                break;
        }
    }
}
