/*
 * Binds one step of a driving route: the step text is read from the step list's own adapter at the
 * given position and put into the row's step text view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.page.DrivingDetailsActivity;

public final class DrivingDetailsItemView implements Adapter.IHandlerView {
    final DrivingDetailsActivity activity;

    public DrivingDetailsItemView(DrivingDetailsActivity drivingDetailsActivity) {
        this.activity = drivingDetailsActivity;
    }

    @Override
    public final View getView(int paramInt, View paramView) {
        // The cast requires the adapter's items to be strings.
        String step = (String) DrivingDetailsActivity.getStepList(this.activity)
                .getAdapter().getItem(paramInt);
        TextView paramViewRow = (TextView) Adapter.ViewHolder.get(paramView,
                R.id.tvStepInfo);
        paramViewRow.setText(step);
        return paramView;
    }
}
