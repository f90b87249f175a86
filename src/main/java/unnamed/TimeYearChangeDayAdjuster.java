/*
 * Resizes the day wheel when the year wheel moves, using the month wheel's current month: long
 * months get 31 days, short months 30, and any other month 29 in a leap year or 28 otherwise.
 */
package unnamed;

import com.peldetra.view.WheelNumericAdapter;
import com.peldetra.view.WheelView;
import com.peldetra.view.WheelView.OnWheelChangedListener;
import com.peldetra.view.WheelViewTime;

import java.util.List;

/**
 * 	时间的年份选择改变监听
 *
 */
public final class TimeYearChangeDayAdjuster implements OnWheelChangedListener {
	
	// 外部类 WheelViewTime
	private final WheelViewTime timeView;
	// 长月份集合
	private final List longMonths;
	// 短月份集合
	private final List shortMonths;
	
	public TimeYearChangeDayAdjuster(WheelViewTime timeView, 
			List longMonths, List shortMonths) {
		this.timeView = timeView;
		this.longMonths = longMonths;
		this.shortMonths = shortMonths;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is an offset from the start year: a start year of 2000 and index 24 give 2024,
		// which is divisible by 4 and not by 100, so a month outside both lists gets 29 days.
		int n_year = WheelViewTime.getStartYear() + newValue;// 年
        if (longMonths.
        		contains(String.valueOf(WheelViewTime.getMonthWheel(timeView).getCurrentItem() + 1))) {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 31));// 大月 
        } else if (shortMonths.
        		contains(String.valueOf(WheelViewTime.getMonthWheel(timeView).getCurrentItem() + 1))) {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 30));// 小月 
        } else if ((n_year % 4 == 0 && n_year % 100 != 0) || n_year % 400 == 0) {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 29));// 闰年 
        } else {
        	WheelViewTime.getDayWheel(timeView).setAdapter(
        			new WheelNumericAdapter(1, 28));
        }
	}

}
