package unnamed;

import android.view.View;

import com.peldetra.adapter.Adapter;
import com.peldetra.page.GiftmnysListActivity;

/**
 * Returns the row as passed; no gift money entry is bound to it.
 */
public final class GiftmnysItemView implements Adapter.IHandlerView {
    final GiftmnysListActivity activity;

    public GiftmnysItemView(GiftmnysListActivity paramGiftmnysListActivity) {
        this.activity = paramGiftmnysListActivity;
    }

    @Override
    public final View getView(int paramInt, View paramView) {
        return paramView;
    }
}
