/*
 * Receives the user's saved items from the server and rebuilds the activity's product and merchant
 * lists from them before showing the product list. On failure it clears the list container
 * instead. The loading dialog is closed in both cases.
 */
package unnamed;

import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserCollect;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserCollectActivity;
import com.peldetra.utils.ToastUtils;

public final class CollectLoadCallback implements AsyncTaskCallBack {
    final UserCollectActivity activity;

    public CollectLoadCallback(UserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
        activity.listContainer.removeAllViews();
    }

    @Override
    public final void Success(Object result) {
        UserCollect collect = (UserCollect)((ResultEntity)result).getData();
        // Both lists are cleared first, so a reply with no data, or with null parts, leaves them
        // empty instead of holding the previous load.
        activity.productList.clear();
        activity.merchantList.clear();
        if (collect != null) {
            if (collect.goodsdata != null) {
                for (Product product : collect.getGoodsdata()) {
                    activity.productList.add(product);
                }
            }
            if (collect.merchantdata != null) {
                for (Merchant merchant : collect.getMerchantdata()) {
                    activity.merchantList.add(merchant);
                }
            }
        }
        // This runs even when the reply held no data.
        UserCollectActivity.showProductList(activity);
        activity.dialogManager.dismissLoadingDialog();
    }
}
