/*
 * Feeds the image picker grid from the picker's current image set. When the picker shows a camera
 * cell, that cell takes position 0 and every image moves one place on. The two view types keep
 * recycled camera and image cells apart, so a convertView is always of the kind its position
 * needs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.page.ImagesGridActivity;
import com.pizidea.imagepicker.bean.ImageItem;

/**
 * The grid's cells: the camera cell first when the picker shows it, then the images of the current
 * set, selected ones marked.
 */
public final class ImagesGridAdapter extends BaseAdapter {
	final ImagesGridActivity activity;

	public ImagesGridAdapter(ImagesGridActivity activity) {
		this.activity = activity;
	}

	boolean hasCamera() {
		return activity.imagePicker.isShouldShowCamera();
	}

	@Override
	public int getCount() {
		// Example: 12 images with the camera cell make 13 cells, and without it 12.
		return activity.imagePicker.getImageItemsOfCurrentImageSet().size() + (hasCamera() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		if (hasCamera()) {
			// The camera cell has no item; other positions subtract one, so position 1 is image 0.
			return position == 0 ? null : activity.imagePicker.getImageItemsOfCurrentImageSet().get(position - 1);
		}
		return activity.imagePicker.getImageItemsOfCurrentImageSet().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return hasCamera() && position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (getItemViewType(position) == 0) {
			// A recycled camera cell needs no rebinding, so it is returned as is.
			return convertView != null ? convertView : inflater.inflate(R.layout.images_grid_camera, parent, false);
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.images_grid_item, parent, false);
		}
		ImageItem item = (ImageItem) getItem(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_thumb);
		ImageLoader.getInstance().displayImage("file://" + item.path, imageView, SystemApplication.displayOptions);
		convertView.findViewById(R.id.iv_thumb_check)
				.setVisibility(activity.imagePicker.isSelect(item) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
