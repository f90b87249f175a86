/*
 * Joins the message parts into one string before handing it to android.util.Log.
 */
package com.peldetra.utils;

import android.util.Log;

/**
 * android.util.Log with the message given in parts, joined in order.
 */
public class LogUtil {

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void e(String tag, Throwable ex, Object... msg) {
        Log.e(tag, join(msg), ex);
    }

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object part : msg) {
            // Parts are appended with no separator, and a null part shows as "null": ("id=", 5)
            // gives "id=5".
            sb.append(part);
        }
        return sb.toString();
    }
}
