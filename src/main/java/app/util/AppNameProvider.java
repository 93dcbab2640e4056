/*
 * Static helpers that read this app's label, package name, version and resources, and check the
 * SDK level and whether another package is installed. The version getters share packageInfo, which
 * looks up the app's own package and gives null for a null context or an unknown package; each
 * getter turns that null into its own fallback. No state is kept, so each call asks the
 * PackageManager again.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Facts about this app and the device it runs on.
 */
public class AppNameProvider {
    /**
     * Only static members; no instances are made.
     */
    private AppNameProvider() {
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // A null label becomes empty text rather than null.
        return label == null ? "" : label.toString();
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * The app's versionCode; -1 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * The app's versionName; "" when the package can't be read.
     */
    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details; only whether the lookup succeeds matters. On
            // Android 11 and newer, a package hidden by package visibility rules also throws here
            // and reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the device runs sdkInt or newer.
     */
    public static boolean isAtLeast(int sdkInt) {
        // For example, isAtLeast(23) is true on API 23 and every later level.
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * Shared by getVersionCode and versionName; null here becomes -1 or "" in those callers.
     */
    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
