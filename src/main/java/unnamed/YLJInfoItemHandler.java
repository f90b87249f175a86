/*
 * Fills a recycled row view from the fragment's infoList at the given position. Each TextView is
 * looked up through ViewHolder, and the same view is returned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.YLJInfo;
import com.peldetra.page.fragment.UserMyYLJListInfoFragment;

/**
 * One ledger row: merchant, time, ratio, amount spent and the pension it earned.
 */
public final class YLJInfoItemHandler implements IHandlerView {
	final UserMyYLJListInfoFragment fragment;

	public YLJInfoItemHandler(UserMyYLJListInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView) {
		// The position must lie within infoList; the list is read at bind time, so rows show its
		// current contents.
		YLJInfo info = fragment.infoList.get(position);
		TextView nameText = ViewHolder.get(convertView, R.id.text_ylj_merchant);
		TextView timeText = ViewHolder.get(convertView, R.id.text_deal_time);
		TextView ratioText = ViewHolder.get(convertView, R.id.text_ratio);
		TextView moneyText = ViewHolder.get(convertView, R.id.text_deal_mny);
		TextView pensionText = ViewHolder.get(convertView, R.id.text_pension);
		nameText.setText(info.getoName());
		timeText.setText(info.getDealtime());
		ratioText.setText(info.getRatio());
		// Amounts get fixed text around them; a deal amount of 25 shows 消费 25元, and a point of 1.5
		// shows +1.5元.
		moneyText.setText("消费 " + info.getDealMny() + "元");
		pensionText.setText("+" + info.getPoint() + "元");
		return convertView;
	}
}
