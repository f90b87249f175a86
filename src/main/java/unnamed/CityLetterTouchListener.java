/*
 * Maps a letter touched on the BladeView index to the first list position of that section and
 * scrolls the city list there.
 */
package unnamed;

import com.peldetra.page.CityListActivity;
import com.peldetra.view.BladeView;

public final class CityLetterTouchListener implements
        BladeView.OnTouchingLetterChangedListener {
    final CityListActivity activity;

    CityLetterTouchListener(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public final void onTouchingLetterChanged(String paramString) {
        // Letters with no section are ignored, which also keeps a null Integer from being unboxed
        // into setSelection.
        if (CityListActivity.getSectionIndexes(this.activity).get(paramString) != null)
            CityListActivity.getListView(this.activity).setSelection(
                    CityListActivity.getSectionIndexes(this.activity).get(
                            paramString));
    }
}
