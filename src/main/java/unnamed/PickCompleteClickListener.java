package unnamed;

import android.app.Activity;
import android.view.View;

import com.peldetra.page.ImagesGridActivity;

/**
 * The grid's "完成" in multi-select mode: the selected images go to the pick listener.
 */
public final class PickCompleteClickListener implements View.OnClickListener {
	final ImagesGridActivity activity;

	public PickCompleteClickListener(ImagesGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imagePicker.notifyOnImagePickComplete();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
