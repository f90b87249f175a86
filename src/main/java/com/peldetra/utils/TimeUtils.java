package com.peldetra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text in the "yyyy-MM-dd" form, and durations for display.
 */
public class TimeUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String dateToSting(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /**
     * Parses "yyyy-MM-dd"; anything after the date (e.g. a time) is ignored.
     */
    public static Date stringToDate(String text) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT).parse(text);
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 3900 gives "1小时5分钟", 300 gives "5分钟";
     * under a minute gives seconds ("40秒").
     */
    public static String secToTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }
}
