/*
 * Row binder for the promotions list. It reads the PromotionsInfo at the position from the
 * activity and sets the row's title, subtitle and icon. The icon is loaded with the activity's
 * display options rather than the app-wide ones.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.PromotionsInfo;
import com.peldetra.page.IndexActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PromotionsViewHandler implements Adapter.IHandlerView {
	final IndexActivity activity;

	public PromotionsViewHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View view) {
		PromotionsInfo info = (PromotionsInfo) IndexActivity.getPromotions(this.activity).get(position);
		// A null entry leaves the row as it was passed in.
		if (info != null) {
			TextView titleView = (TextView) Adapter.ViewHolder.get(view, R.id.tvActivityTitle);
			TextView subtitleView = (TextView) Adapter.ViewHolder.get(view, R.id.tvActivitySubTitle);
			ImageView iconView = (ImageView) Adapter.ViewHolder.get(view, R.id.activityImg);
			titleView.setText(info.activity_title);
			subtitleView.setText(info.activity_subtitle);
			ImageLoader.getInstance().displayImage(info.activity_icon, iconView,
					IndexActivity.getDisplayOptions());
		}
		return view;
	}
}
