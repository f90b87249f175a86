/*
 * Handles taps on the image picker grid. In select mode 1 the tap goes to the activity's
 * multi-select handling. In mode 0 the image is either sent to the crop screen for a result with
 * request code 1431, or made the only selection before the grid returns RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.page.ImageCropActivity;
import com.peldetra.page.ImagesGridActivity;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final boolean shouldCrop;
	final ImagesGridActivity activity;

	public GridItemClickListener(ImagesGridActivity activity, boolean shouldCrop) {
		this.activity = activity;
		this.shouldCrop = shouldCrop;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first grid cell is the camera entry when it is shown
		if (this.activity.imagePicker.isShouldShowCamera())
			position--;
		// After the shift, position indexes the current image set directly; for example, with the
		// camera shown, tapping the second cell gives index 0.
		if (this.activity.imagePicker.getSelectMode() == 1) {
			ImagesGridActivity.handleMultiSelect(this.activity, position);
		} else if (this.activity.imagePicker.getSelectMode() == 0) {
			if (this.shouldCrop) {
				Intent intent = new Intent();
				intent.setClass(this.activity, ImageCropActivity.class);
				intent.putExtra("key_pic_path",
						this.activity.imagePicker.getImageItemsOfCurrentImageSet().get(position).path);
				this.activity.startActivityForResult(intent, 1431);
				return;
			}
			this.activity.imagePicker.clearSelectedImages();
			this.activity.imagePicker.addSelectedImageItem(position,
					this.activity.imagePicker.getImageItemsOfCurrentImageSet().get(position));
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}
	}
}
