/*
 * Handles the server reply to deleting saved items, reaching the activity through the confirm
 * listener that sent the request. On success it removes each selected product and merchant from
 * the activity's lists. It then refreshes only the adapter of the tab currently shown.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.ToastUtils;

final class DeleteCollectCallback implements AsyncTaskCallBack {
    final DeleteCollectConfirmListener owner;

    DeleteCollectCallback(DeleteCollectConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void Exception(String message) {
        owner.activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(owner.activity, message);
    }

    @Override
    public final void Success(Object result) {
        ResultEntity entity = (ResultEntity)result;
        ToastUtils.show(owner.activity, entity.getMessage());
        owner.activity.dialogManager.dismissLoadingDialog();
        // Entries are removed by equals, so a selected item that is not in the list is skipped.
        for (Product product : owner.activity.selectProductList) {
            owner.activity.productList.remove(product);
        }
        for (Merchant merchant : owner.activity.selectMerchantList) {
            owner.activity.merchantList.remove(merchant);
        }
        // Tab 0 refreshes the product fragment and tab 1 the merchant fragment; any other value
        // refreshes neither.
        if (owner.activity.currentTab == 0) {
            owner.activity.productFragment.adapter.notifyDataSetChanged();
            return;
        }
        if (owner.activity.currentTab == 1) {
            owner.activity.merchantFragment.adapter.notifyDataSetChanged();
            return;
        } else {
            return;
        }
    }
}
