/*
 * Pull-to-refresh hook for the gift money list: it resets retryCount to 0 and sets refreshMode to
 * 1 so the load replaces the list, then starts the fetch.
 */
package unnamed;

import com.peldetra.page.GiftmnysListActivity;
import com.peldetra.view.OSRefreshListView;

public final class GiftmnysRefreshListener implements
        OSRefreshListView.OnRefreshListener {
    final GiftmnysListActivity activity;

    public GiftmnysRefreshListener(GiftmnysListActivity paramGiftmnysListActivity) {
        this.activity = paramGiftmnysListActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.retryCount = 0;
        this.activity.refreshMode = 1;
        GiftmnysListActivity.refreshGiftMoneys(this.activity);
    }
}
