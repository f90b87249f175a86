/*
 * Handles the data reply for UserMyYLJActivity. On success it loads the chart data, shows the BB
 * fragment and writes the total into the tab label. On failure it clears the fragment container.
 * The loading dialog is dismissed in both cases.
 */
package unnamed;

import com.peldetra.entity.BBYLJData;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserMyYLJActivity;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.ToastUtils;

public final class MyYLJLoadCallback implements AsyncTaskCallBack {
    final UserMyYLJActivity activity;

    public MyYLJLoadCallback(UserMyYLJActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void Exception(String message) {
        activity.dialogManager.dismissLoadingDialog();
        ToastUtils.show(activity, message);
        activity.fragmentContainer.removeAllViews();
    }

    @Override
    public final void Success(Object result) {
        BBYLJData data = (BBYLJData)((ResultEntity)result).getData();
        if (data != null) {
            // The chart is only drawn when exactly seven values arrive
            if (data.getData() != null && data.getData().size() == 7) {
                UserMyYLJActivity.loadChartData(activity, data.getData());
                UserMyYLJActivity.showBBFragment(activity);
            }
            // Totals below 0.01, including zero and negative values, show the fixed "0.00" text. A
            // larger total such as 12.5 goes through CommonUtil.decimalFormat and gets the same
            // unit character appended.
            if (data.getTotal() >= 0.01) {
                activity.bbTabText.setText((new StringBuilder(String.valueOf(CommonUtil.decimalFormat(data.getTotal())))).append("元").toString());
            } else {
                activity.bbTabText.setText("0.00元");
            }
        }
        activity.dialogManager.dismissLoadingDialog();
    }
}
