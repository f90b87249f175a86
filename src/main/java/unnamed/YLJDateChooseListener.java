package unnamed;

import android.widget.TextView;

import com.peldetra.page.fragment.UserMyYLJListInfoFragment;
import com.peldetra.view.ShowTimeDialog;
import com.peldetra.view.WheelViewTime;

/**
 * The date picked on the wheels goes into the begin or end field, and the ledger is queried again
 * from its first page.
 */
public final class YLJDateChooseListener implements ShowTimeDialog.onTextShow {
	final UserMyYLJListInfoFragment fragment;
	final TextView dateText;

	public YLJDateChooseListener(UserMyYLJListInfoFragment fragment, TextView dateText) {
		this.fragment = fragment;
		this.dateText = dateText;
	}

	@Override
	public void onText(WheelViewTime cv) {
		int year = WheelViewTime.getStartYear() + WheelViewTime.getYearWheel(cv).getCurrentItem();
		int month = WheelViewTime.getMonthWheel(cv).getCurrentItem() + 1;
		int day = WheelViewTime.getDayWheel(cv).getCurrentItem() + 1;
		dateText.setText(String.format("%04d-%02d-%02d", year, month, day));
		fragment.onRefresh();
	}
}
