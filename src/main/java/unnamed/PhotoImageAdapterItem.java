/*
 * Binds one photo row of PhotoInfoActivity. It takes the Image at the given position from the
 * activity's images list, loads its original path into the row's image view with the app-wide
 * display options, and shows the image's remark in the row's text view.
 */
package unnamed;

import static com.peldetra.adapter.Adapter.ViewHolder.get;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Image;
import com.peldetra.page.PhotoInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PhotoImageAdapterItem implements IHandlerView {

	final PhotoInfoActivity activity;

	public PhotoImageAdapterItem(PhotoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View cvtView) {
		// Position indexes images, so the adapter's count must follow that list.
		Image item = activity.images.get(position);
		ImageView iv = (ImageView) get(cvtView,
				R.id.item_myproduct_info_listview_imageview);
		TextView progressView = (TextView) get(cvtView,
				R.id.listview_product_download_progress_text);
		// Each bind starts a new load for this view, so a recycled row switches to the new path.
		ImageLoader.getInstance().displayImage(item.getOriginalPath(), iv,SystemApplication.displayOptions);
		// The remark is written into the view with the progress-text id.
		progressView.setText(item.getRemark());
		return cvtView;
	}

}
