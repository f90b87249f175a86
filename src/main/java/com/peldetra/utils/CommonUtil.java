package com.peldetra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.text.DecimalFormat;

/**
 * Formatting of amounts, codes and distances for display, plus a few device helpers.
 */
public class CommonUtil {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Money with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String decimalFormat(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Same as decimalFormat, for Double values.
     */
    public static String decimalFormatD(Double value) {
        return decimalFormat(value);
    }

    /**
     * A rate given as a fraction, shown as a percent number without the sign (callers append "%"),
     * e.g. 0.05 gives "5" and 0.125 gives "12.5".
     */
    public static String formatFraction(double fraction) {
        return new DecimalFormat("0.##").format(fraction * 100);
    }

    /**
     * A distance in metres: under 1000 as whole metres ("850m"), otherwise in km with one decimal
     * ("1.3km").
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return new DecimalFormat("0.0").format(meters / 1000) + "km";
    }

    /**
     * A card or coupon code split into groups of four, e.g. "123456789012" gives
     * "1234 5678 9012". A null code gives "".
     */
    public static String formatCoupon(String code) {
        if (code == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }

    /**
     * A number text grouped in fours for reading, like formatCoupon; short numbers such as "1"
     * stay as they are.
     */
    public static String numberFormat(String number) {
        return formatCoupon(number);
    }

    /**
     * A member name with its middle hidden: a mobile number keeps its first 3 and last 4 digits
     * ("138****5678"), other names keep their first and last character ("张*丰"); a name of two
     * characters keeps the first ("张*"). Null gives "".
     */
    public static String formatNickname(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        if (RegExpUtil.isMobile(name)) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            sb.append('*');
        }
        sb.append(name.charAt(name.length() - 1));
        return sb.toString();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
