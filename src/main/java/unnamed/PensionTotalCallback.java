/*
 * Shows the user's pension balance from a float result, and toasts the message on failure.
 */
package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.UserCentralInfo;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.ToastUtils;

public final class PensionTotalCallback implements AsyncTaskCallBack {
    final UserCentralInfo info;

    public PensionTotalCallback(UserCentralInfo info) {
        this.info = info;
    }

    @Override
    public final void Exception(String message) {
        ToastUtils.show(info, message);
    }

    @Override
    public final void Success(Object result) {
        Float balance = (Float)((ResultEntity)result).getData();
        if (balance != null) {
            // Values below 0.01, negatives included, show as 0.00; for example, 0.004 gives 0.00
            // while 12.5 goes through decimalFormat. A null balance leaves the text unchanged.
            if (balance.floatValue() >= 0.01) {
                info.balanceText.setText(CommonUtil.decimalFormat(balance.floatValue()));
                return;
            } else {
                info.balanceText.setText("0.00");
                return;
            }
        } else {
            return;
        }
    }
}
