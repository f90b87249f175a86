package com.peldetra.view;

/**
 * Numeric Wheel adapter.
 */
public class WheelNumericAdapter implements WheelView.WheelAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;
	private int minValue;
	private int maxValue;
	private String format;

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public WheelNumericAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 */
	public WheelNumericAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * The default range is 0 to 9, the same as DEFAULT_MAX_VALUE.
	 */
	public WheelNumericAdapter() {
		this(0, 9);
	}

	@Override
	public String getItem(int index) {
		// Index i shows minValue + i. With 1..12, index 11 gives "12", and format "%02d" turns
		// index 0 into "01". Out-of-range indexes return null.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer
					.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 0..9 gives 10 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Label width ignores format. A minus sign adds one, so -5..3 gives 2.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}

	@Override
	public String getItem(int index, Boolean isDayWheel) {

		return null;
	}

}
