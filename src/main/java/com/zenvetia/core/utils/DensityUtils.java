package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.os.SystemClock;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import app.util.AppInfo;

/**
 * Screen-size conversions and facts about the app, its build and the device.
 */
public class DensityUtils {
    private static final String CHANNEL_KEY = "CHANNEL";
    private static final String SITE_ID_KEY = "APP_SITE_ID";
    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** What free text may hold: letters (any script), digits, spaces and common punctuation. */
    private static final Pattern PLAIN_TEXT = Pattern.compile("[\\p{L}\\p{N}\\s,.!?;:'\"()\\-，。！？；：、“”‘’（）《》]*");

    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }

    /**
     * True when the app was built debuggable.
     */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReleaseMode(Context context) {
        return !isDebuggable(context);
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version name of the application AppInfo holds.
     */
    public static String getVersionName() {
        return getVersionName(AppInfo.getInstance().getApplication());
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The install channel from the manifest's CHANNEL meta-data; "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(CHANNEL_KEY);
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Which app sends the statistics: its package name.
     */
    public static String getAppSource(Context context) {
        return context.getPackageName();
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Hides the soft keyboard that the back button's window may show.
     */
    public static void handleBackClick(Activity activity, View v) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && v != null) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * True while the activity can still show windows: it is neither finishing nor destroyed.
     */
    public static boolean checkActivityState(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    /** True when the text holds anything but letters, digits, spaces and common punctuation (emoji, symbols). */
    public static boolean hasIllegalChars(String text) {
        return text != null && !PLAIN_TEXT.matcher(text).matches();
    }

    /** The rotation the photo's EXIF orientation asks for, in degrees; 0 when it can't be read. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The site id from the manifest's APP_SITE_ID meta-data; 0 when there is none. */
    public static int getAppSiteId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(SITE_ID_KEY, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /** The folder downloads go under: the app's external files folder, else its own files folder. */
    public static String getRootPath() {
        Context context = AppInfo.getInstance().getApplication();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The size of the storage downloads go to, as "123MB". */
    public static String getTotalMemory(Context context) {
        StatFs stat = new StatFs(getRootPath());
        return stat.getTotalBytes() / (1024 * 1024) + "MB";
    }

    /** The free space of the storage downloads go to, as "123MB". */
    public static String getAvailableMemory(Context context) {
        StatFs stat = new StatFs(getRootPath());
        return stat.getAvailableBytes() / (1024 * 1024) + "MB";
    }

    /** An intent that opens the file with an app that shows its type; null when there is no file. */
    public static Intent getOpenFileIntent(Context context, String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // the app that opens it reads the file through the app's FileProvider, granted by the intent
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static long lastClickTime;

    /** True for a click within half a second of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** A nickname with no emoji or symbols. */
    public static boolean isValidNickname(String name) {
        return name != null && !hasIllegalChars(name);
    }

    /** A byte count as "512B", "1.2KB", "3.4MB" or "1.1GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%s", size, units[unit]);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
