package com.peldetra.utils;

import android.content.Context;

import java.io.File;

/**
 * Wipes the app's stored data (used on first open).
 */
public class DataCleanManager {

    /**
     * Deletes the files of all SharedPreferences (data/data/&lt;package&gt;/shared_prefs).
     */
    public void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Deletes all of the app's databases.
     */
    public void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    /**
     * Clears the app's preferences as the running process holds them: deleting the file leaves the
     * values cached in memory, and they would be written back on the next change.
     */
    public static void clearCachedPreference(Context context) {
        context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
    }
}
