package com.peldetra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.peldetra.sys.SystemInfo;

/**
 * Facts about the installed app, using the context held by SystemInfo.
 */
public class DeviceManager {

    /**
     * The app's versionName, or "" if the package cannot be read.
     */
    public String getAppVersion() {
        Context context = SystemInfo.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
