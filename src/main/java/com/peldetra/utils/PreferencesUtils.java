/*
 * Wraps one private SharedPreferences file: each call looks the file up by PREFERENCE_NAME, then
 * reads a typed value or writes one with commit().
 */
package com.peldetra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all kept in one SharedPreferences file.
 */
public class PreferencesUtils {
    /**
     * Package-private so DataCleanManager can clear this same file through the preferences held in
     * memory.
     */
    static final String PREFERENCE_NAME = "peldetra";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit() writes to disk before it returns; its success flag is ignored here.
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key is not set.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException rather than
        // returning the default.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
