package unnamed;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.PhotoInfoActivity;
import com.peldetra.utils.ToastUtils;

import java.util.Collection;

public final class PhotoInfoLoadCallback implements AsyncTaskCallBack {

	final PhotoInfoActivity activity;

	public PhotoInfoLoadCallback(PhotoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void Success(Object obj) {
		ResultEntity result = (ResultEntity) obj;
		// All lists are cleared and the selection reset to the first type before filling, so a
		// null result leaves an empty screen. Only images are filled here.
		activity.types.clear();
		activity.images.clear();
		activity.allImages.clear();
		activity.selectedTypeIndex = 0;
		if (result != null)
			activity.images
					.addAll((Collection) result.getData());
		// The type grid width is updated before both adapters are notified.
		PhotoInfoActivity.refreshTypeGridWidth(activity);
		activity.typeAdapter.notifyDataSetChanged();
		activity.imageAdapter.notifyDataSetChanged();
		activity.dialogManager.dismissLoadingDialog();
	}

	@Override
	public void Exception(String exception) {
		activity.dialogManager.dismissLoadingDialog();
		ToastUtils.show(activity, exception);
	}
}
