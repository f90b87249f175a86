/*
 * Click handler that closes the given image grid activity by calling finish on it whenever the
 * bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.ImagesGridActivity;

public final class BackClickListener implements View.OnClickListener {
	final ImagesGridActivity activity;

	public BackClickListener(ImagesGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
