/*
 * Row binder for the index screen's lottery list. For each position it reads the LotteryInfo from
 * the activity's lottery list and fills the row's title, keyword subtitle and image, using the
 * app-wide display options.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.LotteryInfo;
import com.peldetra.page.IndexActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class LotteryViewHandler implements Adapter.IHandlerView {
	final IndexActivity activity;

	public LotteryViewHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View view) {
		LotteryInfo info = (LotteryInfo) IndexActivity.getLotteries(this.activity).get(position);
		// A null entry returns the view untouched, so a recycled row keeps its previous content.
		if (info != null) {
			TextView titleView = (TextView) Adapter.ViewHolder.get(view, R.id.tvActivityTitle);
			TextView subtitleView = (TextView) Adapter.ViewHolder.get(view, R.id.tvActivitySubTitle);
			ImageView imageView = (ImageView) Adapter.ViewHolder.get(view, R.id.activityImg);
			titleView.setText(info.Title);
			subtitleView.setText(info.KeyWord);
			ImageLoader.getInstance().displayImage(info.ImgPath, imageView,
					SystemApplication.displayOptions);
		}
		return view;
	}
}
