/*
 * Resizes the day wheel when the month wheel moves. Months in the long list get 1 to 31 and months
 * in the short list get 1 to 30. Any other month gets 29 or 28 days by the leap rule applied to
 * the year wheel's current year.
 */
package unnamed;

import com.peldetra.view.WheelNumericAdapter;
import com.peldetra.view.WheelView;
import com.peldetra.view.WheelView.OnWheelChangedListener;
import com.peldetra.view.WheelViewTime;

import java.util.List;

/**
 * 	时间的月份选择改变监听
 *
 */
public final class TimeMonthChangeDayAdjuster implements OnWheelChangedListener {
	
	// 外部类 WheelViewTime
	private final WheelViewTime timeView;
	// 长月份集合
	private final List longMonths;
	// 短月份集合
	private final List shortMonths;
	
	public TimeMonthChangeDayAdjuster(WheelViewTime timeView, 
			List longMonths, List shortMonths) {
		this.timeView = timeView;
		this.longMonths = longMonths;
		this.shortMonths = shortMonths;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel indexes start at 0, so index 1 becomes month "2", the string form the month lists
		// are searched with.
		int n_month = newValue + 1; // 月
		if (longMonths.contains(String.valueOf(n_month))) {
			WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 31));// 大月 
        } else if (shortMonths.
        		contains(String.valueOf(n_month))) {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 30));// 小月 
        } else if ((WheelViewTime.getYearWheel(timeView).getCurrentItem() + WheelViewTime.getStartYear()) % 4 == 0 
        		&& (WheelViewTime.getYearWheel(timeView).getCurrentItem() + WheelViewTime.getStartYear()) % 100 != 0 
        			|| (WheelViewTime.getYearWheel(timeView).getCurrentItem() + WheelViewTime.getStartYear()) % 400 == 0) {
        	// The leap year is start year plus the year wheel's index: 2000 is divisible by 400
        	// and gets 29, while 1900 is divisible by 100 but not 400 and gets 28.
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 29));// 闰年 
        } else {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 28));
        }
	}

}
