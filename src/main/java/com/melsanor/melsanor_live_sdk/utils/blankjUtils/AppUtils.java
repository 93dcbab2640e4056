package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's label, or "" when it can't be read. */
    public static String getAppName() {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            ApplicationInfo info = Utils.getApp().getApplicationInfo();
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }
}
