/*
 * Load-more hook for the gift money list: it sets refreshMode to 2, which tells the load callback
 * to append, then asks the activity to fetch again.
 */
package unnamed;

import com.peldetra.page.GiftmnysListActivity;
import com.peldetra.view.OSRefreshListView;

public final class GiftmnysLoadMoreListener implements
        OSRefreshListView.OnLoadMoreListener {
    final GiftmnysListActivity activity;

    public GiftmnysLoadMoreListener(GiftmnysListActivity paramGiftmnysListActivity) {
        this.activity = paramGiftmnysListActivity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.refreshMode = 2;
        GiftmnysListActivity.refreshGiftMoneys(this.activity);
    }
}
