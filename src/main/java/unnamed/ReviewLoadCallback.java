/*
 * Handles the reply to a review-loading request from OrderReviewActivity. It takes the first
 * Review in the reply's ReviewData and writes its goods image, goods name, review time, content
 * and score into the activity's views through the activity's static accessors. The loading dialog
 * is dismissed in every branch: when data was shown, when it was absent and when the request
 * failed. A failure also shows a fixed error toast rather than the error text.
 */
package unnamed;

import com.peldetra.app.SystemApplication;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.entity.ReviewData;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderReviewActivity;
import com.peldetra.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ReviewLoadCallback implements AsyncTaskCallBack {

    final OrderReviewActivity activity;

    public ReviewLoadCallback(OrderReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Success(Object obj) {
        ResultEntity result = (ResultEntity) obj;
        // The screen is filled only when the result, its data and the review list are all
        // non-null and the list is non-empty; only the first review in the list is shown.
        if (result != null && result.getData() != null && ((ReviewData) result.getData()).getReviewdata() != null
                && !((ReviewData) result.getData()).getReviewdata().isEmpty()) {
            Review item = ((ReviewData) result.getData()).getReviewdata().get(0);

            // The image loads asynchronously, while the text fields and the rating are set at
            // once.
            ImageLoader.getInstance().displayImage(item.getGoodsImages(), OrderReviewActivity.getGoodsImageView(activity), SystemApplication.displayOptions);
            OrderReviewActivity.getGoodsNameView(activity).setText(item.getGoodsName());
            OrderReviewActivity.getReviewTimeView(activity).setText(item.getReviewTime());
            OrderReviewActivity.getContentView(activity).setText(item.getContent());
            OrderReviewActivity.getRatingBar(activity).setRating(item.getScore());
            OrderReviewActivity.getDialogManager(activity).dismissLoadingDialog();
        } else {
            // A missing or empty reply leaves the views as they were and shows no message.
            OrderReviewActivity.getDialogManager(activity).dismissLoadingDialog();
        }
    }

    @Override
    public void Exception(String exception) {
        OrderReviewActivity.getDialogManager(activity).dismissLoadingDialog();
        ToastUtils.show(activity, "请求发生异常");
    }
}
