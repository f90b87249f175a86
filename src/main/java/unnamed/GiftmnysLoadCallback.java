/*
 * Callback for loading a page of gift money into GiftmnysListActivity, whose refreshMode chooses
 * how the list changes: 2 appends and other modes replace. After success it reattaches the refresh
 * listener and attaches the load-more listener while retryCount is below the result's total page
 * count; an error empties the list and shows the message.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.GiftmnysListActivity;
import com.peldetra.utils.ToastUtils;

import java.util.List;

public final class GiftmnysLoadCallback implements AsyncTaskCallBack {
    final GiftmnysListActivity activity;

    public GiftmnysLoadCallback(GiftmnysListActivity giftmnysListActivity) {
        this.activity = giftmnysListActivity;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity resultEntity = (ResultEntity) paramObject;
        // This first clear runs except for load more, so a refresh replaces the list while load
        // more appends to it.
        if (this.activity.refreshMode != 2) {
            this.activity.giftMoneyList.clear();
        }

        if ((resultEntity != null) && (resultEntity.getData() != null)) {
            // Modes 0 and 1 clear again here; mode 2, set by the load-more listener, falls to
            // default and keeps existing rows.
            switch (this.activity.refreshMode) {
                default:
                    break;
                case 0:
                case 1:
                    this.activity.giftMoneyList.clear();
                    break;
            }
            List data = (List) resultEntity
                    .getData();

            this.activity.giftMoneyList.addAll(data);
            this.activity.adapter.notifyDataSetChanged();
        }

        this.activity.listView.setOnRefreshListener(this.activity.refreshListener);

        // For example, a retryCount of 1 with 3 total pages attaches load-more, while 3 of 3
        // leaves the listener as it was.
        if (this.activity.retryCount < resultEntity.getTotalpage()) {
            this.activity.listView
                    .setOnLoadMoreListener(this.activity.loadMoreListener);
        }
    }

    @Override
    public final void Exception(String paramString) {
        this.activity.dialogManager.dismissLoadingDialog();

        this.activity.giftMoneyList.clear();
        this.activity.adapter.notifyDataSetChanged();
        ToastUtils.show(this.activity, paramString);
    }
}
