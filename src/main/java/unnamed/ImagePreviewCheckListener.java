/*
 * Click handler for the image preview's check box that enforces the selection limit taken from the
 * activity's selection state.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.page.ImagePreviewActivity;

public final class ImagePreviewCheckListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    public ImagePreviewCheckListener(ImagePreviewActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Undo the check when the selection already exceeds the limit
        if ((this.activity.selectState.getSelectImageCount() > this.activity.selectState
                .getSelectLimit()) && (this.activity.checkBox.isChecked())) {

            // Toggling unchecks the box again. With a limit of 9, a count of 10 unchecks a checked
            // box while a count of 9 leaves it checked, and the toast shows the limit through the
            // MaxNumber string resource.
            this.activity.checkBox.toggle();
            String message = this.activity.getResources().getString(
                    R.string.MaxNumber,
                    Integer.valueOf(this.activity.selectState.getSelectLimit()));
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
