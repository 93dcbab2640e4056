/*
 * Wraps one private SharedPreferences file as a process-wide singleton. getInstance builds it on
 * the first call, so later calls share that instance and their context is not used. The getters
 * return the stored value or the caller's default, and every setter writes through apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain key-value settings, kept in one SharedPreferences file.
 */
public class SpHelper {
    private static final String PREFS_NAME = "zenvetia_sp";
    /**
     * volatile makes a thread that skips the lock see a fully built instance.
     */
    private static volatile SpHelper instance;

    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        // The application context keeps the singleton from holding on to the calling activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * A removed key reads back as the caller's default.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
