// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library can't load on the JVM:
// an in-memory key-value store with the members the app calls. Instances opened with the same
// id share one map; values live for the life of the process.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each id gets one in-memory map, shared by every instance opened with that id, so nothing
 * survives the process, unlike MMKV, which keeps its data in memory-mapped files.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new ConcurrentHashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV(String mmapID) {
    }

    /**
     * Only works out the root path; unlike MMKV, no native library is loaded and no file is ever
     * written there.
     */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return INSTANCES.computeIfAbsent(DEFAULT_ID, MMKV::new);
    }

    /**
     * The mode and cryptKey are ignored here, whereas MMKV opens a process-shared or encrypted
     * store when they ask for one.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        return INSTANCES.computeIfAbsent(mmapID, MMKV::new);
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : Arrays.copyOf(value, value.length));
    }

    /** Like MMKV, stores the parcel's bytes, so a later change to the object is not seen. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object value = values.get(key);
        return value instanceof byte[] ? Arrays.copyOf((byte[]) value, ((byte[]) value).length) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        T defaultValue = null;
        Object value = values.get(key);
        if (!(value instanceof byte[]) || tClass == null) {
            return defaultValue;
        }
        byte[] bytes = (byte[]) value;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field field = tClass.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator == null ? defaultValue : creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        values.remove(key);
    }

    public void clearAll() {
        values.clear();
    }
}
