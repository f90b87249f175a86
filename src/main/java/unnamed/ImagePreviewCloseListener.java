/*
 * Click handler that closes the image preview by finishing ImagePreviewActivity, without setting a
 * result first.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.ImagePreviewActivity;

public final class ImagePreviewCloseListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    public ImagePreviewCloseListener(ImagePreviewActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
