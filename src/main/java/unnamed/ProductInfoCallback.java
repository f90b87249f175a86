/*
 * Handles the reply of the product-detail request. It copies the product, shop, review statistics
 * and the two product lists into the activity, then binds the views and refreshes the product
 * state. It dismisses the loading dialog last.
 */
package unnamed;

import com.peldetra.entity.GoodsDataInfo;
import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.utils.ToastUtils;

public final class ProductInfoCallback implements AsyncTaskCallBack {
    final ProductInfoActivity activity;

    public ProductInfoCallback(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(final Object value) {
        ResultEntity result = (ResultEntity) value;
        // The data is cast without a null check on the result itself; a null payload takes the
        // else branch below.
        activity.goodsData = (GoodsDataInfo) result.getData();
        if (activity.goodsData != null) {
            ProductInfoActivity.product = activity.goodsData.getGoodsdata();
            ProductInfoActivity.setShop(activity, activity.goodsData.getShop());
            activity.reviewStatistics = activity.goodsData.getReviews();
            // Items are appended to the existing lists, which are not cleared here.
            for (Product product : activity.goodsData.getRecommenddata()) {
                activity.relatedProducts.add(product);
            }
            for (Product product : activity.goodsData.getOtherdata()) {
                activity.otherProducts.add(product);
            }
        } else {
            // A null payload clears the shared product, so the binding calls below see no product.
            ProductInfoActivity.product = null;
        }
        // Runs whether or not data came back, so the page is bound in both cases.
        ProductInfoActivity.bindGoodsInfo(activity);
        ProductInfoActivity.refreshProductState(activity);
        activity.dialogManager.dismissLoadingDialog();
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
    }
}
