/*
 * Completion callback for saving an address in AddressModifyActivity, holding the AddressInfo that
 * was sent. Success closes the loading dialog, shows the server message, and returns the saved
 * info to the caller under the "addressInfo" extra with RESULT_OK before finishing; an error only
 * closes the dialog and shows the text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.AddressModifyActivity;
import com.peldetra.utils.ToastUtils;

public final class AddressSaveCallback implements AsyncTaskCallBack {
    final AddressModifyActivity activity;
    final AddressInfo info;

    public AddressSaveCallback(AddressModifyActivity addressModifyActivity,
                               AddressInfo info) {
        this.activity = addressModifyActivity;
        this.info = info;
    }

    @Override
    public final void Success(Object paramObject) {
        ResultEntity resultEntity = (ResultEntity) paramObject;
        AddressModifyActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        ToastUtils.show(this.activity, resultEntity.getMessage());

        Intent intent = new Intent();
        // The caller reads the saved address back from this key in the result intent.
        intent.putExtra("addressInfo", this.info);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public final void Exception(String paramString) {
        AddressModifyActivity.getDialogManager(this.activity)
                .dismissLoadingDialog();
        ToastUtils.show(this.activity, paramString);
    }
}
