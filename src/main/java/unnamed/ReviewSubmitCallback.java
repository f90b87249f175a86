/*
 * Handles the reply to a review submission. It dismisses the loading dialog and toasts the
 * server's message. When the activity was started with extras, it marks the screens named by the
 * type extra for refresh, returns RESULT_OK and finishes; without extras the activity stays open.
 */
package unnamed;

import android.app.Activity;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.page.OrderListActivity;
import com.peldetra.page.OrderReviewActivity;
import com.peldetra.utils.ToastUtils;

public final class ReviewSubmitCallback implements AsyncTaskCallBack{

    final OrderReviewActivity activity;

    public ReviewSubmitCallback(OrderReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Success(Object obj) {
        ResultEntity result = (ResultEntity) obj;
        OrderReviewActivity.getDialogManager(activity).dismissLoadingDialog();
        ToastUtils.show(activity, result.getMessage());

        if (activity.getIntent().getExtras()!=null){
            // The type orderDetail flags both the order detail and order list screens, orderList
            // flags only the list, and any other value flags neither.
            if (activity.getIntent().getStringExtra("type").equals("orderDetail")){
                OrderDetailsActivity.isRefresh = true;
                OrderListActivity.isRefresh = true;
            }else if (activity.getIntent().getStringExtra("type").equals("orderList")){
                OrderListActivity.isRefresh = true;
            }
            // The result is set and the activity finished whenever extras exist, whatever the
            // type.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void Exception(String exception) {
        OrderReviewActivity.getDialogManager(activity).dismissLoadingDialog();
        ToastUtils.show(activity, exception);
    }
}
