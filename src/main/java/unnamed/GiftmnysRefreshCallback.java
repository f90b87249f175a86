/*
 * Callback for a full reload of the gift money list. Success replaces the list with the returned
 * data and reattaches the refresh listener; unlike the paged load callback it leaves the load-more
 * listener alone. Failure closes the loading dialog, empties the list and shows the message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.GiftmnysListActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

public final class GiftmnysRefreshCallback implements AsyncTaskCallBack {
    final GiftmnysListActivity activity;

    public GiftmnysRefreshCallback(
            GiftmnysListActivity giftmnysListActivity) {
        this.activity = giftmnysListActivity;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity resultEntity = (ResultEntity) paramObject;
        // The list is cleared before the result is checked. A null result or null data leaves it
        // empty, and the adapter is notified either way.
        this.activity.giftMoneyList.clear();

        if ((resultEntity != null) && (resultEntity.getData() != null)) {
            List data = (List) resultEntity
                    .getData();

            this.activity.giftMoneyList.addAll(data);
        }
        // Notifying outside the null check makes an empty result clear the displayed rows too.
        this.activity.adapter.notifyDataSetChanged();

        this.activity.listView
                .setOnRefreshListener(this.activity.refreshListener);
    }

    @Override
    public final void Exception(String paramString) {
        this.activity.dialogManager.dismissLoadingDialog();

        this.activity.giftMoneyList.clear();
        this.activity.adapter.notifyDataSetChanged();
        ToastUtils.show(this.activity, paramString);
    }
}
