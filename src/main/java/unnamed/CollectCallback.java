/*
 * Handles the reply to a collect or uncollect request on the product page. On a "0" code it copies
 * the requested state from iscollect into the product, swaps the button icon and shows a toast.
 * Otherwise, or on an exception, it resets iscollect to the product's current state so the next
 * request starts from what is stored.
 */
package unnamed;

import com.peldetra.R;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.utils.ToastUtils;
import com.squareup.picasso.Picasso;

public final class CollectCallback implements AsyncTaskCallBack {
    final ProductInfoActivity activity;

    public CollectCallback(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Success(Object value) {
        ResultEntity result = (ResultEntity) value;
        activity.dialogManager.dismissLoadingDialog();
        if (result != null) {
            String code = result.getCode();
            String message = result.getMessage();
            // With a null reply no toast is shown and the icon stays as it was.
            if (code != null && "0".equals(code)) {
                // The requested state becomes the product's state only after the server confirms
                // it.
                ProductInfoActivity.product.setIsCollect(ProductInfoActivity.iscollect);
                if (ProductInfoActivity.product.isCollect()) {
                    // View mode 0 picks the pink/white icon pair; any other mode picks the
                    // green/white pair.
                    if (ProductInfoActivity.getViewMode(activity) == 0) {
                        Picasso.with(activity).load(R.drawable.ic_collect_pink).fit().into(activity.collectButton);
                    } else {
                        Picasso.with(activity).load(R.drawable.img_btn_collect_green).fit().into(activity.collectButton);
                    }
                    ToastUtils.show(activity, "收藏成功");
                } else {
                    if (ProductInfoActivity.getViewMode(activity) == 0) {
                        Picasso.with(activity).load(R.drawable.ic_collect_white).fit().into(activity.collectButton);
                    } else {
                        Picasso.with(activity).load(R.drawable.img_btn_collect_white).fit().into(activity.collectButton);
                    }
                    ToastUtils.show(activity, "取消收藏成功");
                }
            } else {
                // Rolls back the pending request: iscollect again matches the product, and the
                // server's message is shown as given.
                ProductInfoActivity.iscollect = ProductInfoActivity.product.isCollect();
                ToastUtils.show(activity, message);
            }
        }
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        // Rolls back as in the error branch above, but shows no toast.
        ProductInfoActivity.iscollect = ProductInfoActivity.product.isCollect();
    }
}
