/*
 * Forwards each check toggle on the image preview screen to the preview's selectCurrent call,
 * passing the new checked state unchanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.peldetra.page.ImagePreviewActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImagePreviewActivity activity;

	public CheckedChangeListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.activity.imagePreview.selectCurrent(isChecked);
	}
}
