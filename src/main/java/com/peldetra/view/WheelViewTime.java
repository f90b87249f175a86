/*
 * Sets up a year, month and day picker on three wheel views found inside the given view. The year
 * wheel spans START_YEAR to END_YEAR, the month wheel shows 1 to 12 as two digits, and the day
 * wheel's range is set by the month-change listener, which gets the long- and short-month lists. A
 * year-change listener is added with the same lists. The static getters give those listener
 * classes the wheels and start year, so they return null until initDateTimePicker has run.
 */
package com.peldetra.view;

import android.view.View;

import com.peldetra.R;

import java.util.Arrays;
import java.util.List;

import unnamed.TimeMonthChangeDayAdjuster;
import unnamed.TimeYearChangeDayAdjuster;

/**
 * 年月日三个滚轮组成的日期选择
 */
public class WheelViewTime
{
	private static final int START_YEAR = 1900;// 起始年份
	private static final int END_YEAR = 2100;// 结束年份

	/**
	 * Read only by initDateTimePicker to size the shared wheel text, so set it before that call;
	 * e.g. 1920 gives 1920 / 110 = 17 by integer division, times 3 = 51, and 0 gives text size 0.
	 */
	public int screenheight;
	private View view;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	/**
	 * @param view the inflated picker holding the year, month and day wheels
	 */
	public WheelViewTime(View view)
	{
		this.view = view;
	}

	/**
	 * @param month zero-based, as Calendar.MONTH gives it
	 */
	public void initDateTimePicker(int year, int month, int day)
	{
		// 大月与小月，其余的二月按闰年取29或28天
		List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
		List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

		yearWheel = (WheelView) view.findViewById(R.id.year);
		yearWheel.setAdapter(new WheelNumericAdapter(START_YEAR, END_YEAR));
		// The wheel index is counted from START_YEAR: year 2024 selects item 124.
		yearWheel.setCurrentItem(year - START_YEAR);

		monthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel.setAdapter(new WheelNumericAdapter(1, 12, "%02d"));
		// The zero-based month is used directly as the index, so month 0 selects "01".
		monthWheel.setCurrentItem(month);

		dayWheel = (WheelView) view.findViewById(R.id.day);
		TimeMonthChangeDayAdjuster monthListener = new TimeMonthChangeDayAdjuster(this, longMonths, shortMonths);
		// The day wheel gets its range the same way a month change sets it.
		monthListener.onChanged(monthWheel, month, month);
		// Days are one-based, so day 1 selects item 0; this runs after the day range has been set
		// above.
		dayWheel.setCurrentItem(day - 1);

		yearWheel.addChangingListener(new TimeYearChangeDayAdjuster(this, longMonths, shortMonths));
		monthWheel.addChangingListener(monthListener);

		// 按屏幕高度设置字体大小
		WheelView.TEXT_SIZE = screenheight / 110 * 3;
	}

	public static int getStartYear(){return START_YEAR;}
	public static WheelView getYearWheel(WheelViewTime time){return time.yearWheel;}
	public static WheelView getMonthWheel(WheelViewTime time){return time.monthWheel;}
	public static WheelView getDayWheel(WheelViewTime time){return time.dayWheel;}
}
