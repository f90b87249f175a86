/*
 * Fills one gift money row from the activity's giftMoneyList at the given position, looking up
 * each text view through the ViewHolder cache and wrapping the values in fixed labels.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.GiftMoney;
import com.peldetra.page.GiftmnysListActivity;

/**
 * Binds one gift money entry: name and amount, spending limit, user limit and expiry date.
 */
public final class GiftmnysItemView implements Adapter.IHandlerView {
    final GiftmnysListActivity activity;

    public GiftmnysItemView(GiftmnysListActivity paramGiftmnysListActivity) {
        this.activity = paramGiftmnysListActivity;
    }

    @Override
    public final View getView(int paramInt, View paramView) {
        // Values are concatenated as the getters return them, with no number or date formatting,
        // so an object getter that returns null shows as the text null.
        GiftMoney giftMoney = this.activity.giftMoneyList.get(paramInt);
        ((TextView) Adapter.ViewHolder.get(paramView, R.id.tv_giftmny_name)).setText(giftMoney.getGiftmny_name() + "  ¥" + giftMoney.getGiftmny_mny());
        ((TextView) Adapter.ViewHolder.get(paramView, R.id.tv_giftmny_lmt_mny)).setText("满" + giftMoney.getGiftmny_lmt_mny() + "元可用");
        ((TextView) Adapter.ViewHolder.get(paramView, R.id.tv_giftmny_lmt_user)).setText("适用：" + giftMoney.getGiftmny_lmt_user());
        ((TextView) Adapter.ViewHolder.get(paramView, R.id.tv_giftmny_lmt_time)).setText("有效期至 " + giftMoney.getGiftmny_lmt_time());
        return paramView;
    }
}
