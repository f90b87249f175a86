package unnamed;

import com.peldetra.entity.Image;
import com.peldetra.entity.MerchantImageType;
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
		// null result leaves an empty screen.
		activity.types.clear();
		activity.images.clear();
		activity.allImages.clear();
		activity.selectedTypeIndex = 0;
		if (result != null) {
			activity.allImages.addAll((Collection) result.getData());
			activity.images.addAll(activity.allImages);
			// The tabs: id 0 for all photos, then each photo type in the order it first appears.
			MerchantImageType all = new MerchantImageType();
			all.type_name = "全部";
			activity.types.add(all);
			for (Image image : activity.allImages) {
				boolean known = false;
				for (MerchantImageType type : activity.types) {
					known = known || type.id == image.getTypeId();
				}
				if (!known) {
					MerchantImageType type = new MerchantImageType();
					type.id = image.getTypeId();
					type.type_name = image.getTypeName();
					activity.types.add(type);
				}
			}
		}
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
