/*
 * Completion callback for an address update started from AddressModifyActivity. On success it
 * closes the loading dialog, shows the server message, reports RESULT_OK and finishes the
 * activity; on failure it closes the dialog and shows the error, leaving the activity open so the
 * user can try again.
 */
package unnamed;

import android.app.Activity;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.AddressModifyActivity;
import com.peldetra.utils.ToastUtils;

public final class AddressModifyCallback implements AsyncTaskCallBack {
    final AddressModifyActivity activity;

    public AddressModifyCallback(AddressModifyActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity paramResultEntity = (ResultEntity) paramObject;
        AddressModifyActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        ToastUtils.show(this.activity, paramResultEntity.getMessage());
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void Exception(String paramString) {
        AddressModifyActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        ToastUtils.show(this.activity, paramString);
    }
}
