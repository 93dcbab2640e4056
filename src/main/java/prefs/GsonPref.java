package prefs;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

import mmkv.prefs.MmkvPref;

/**
 * A value of the given type kept as JSON under key in the given MMKV instance; an absent or
 * unreadable value reads as null.
 */
public class GsonPref<T> extends MmkvPref<T> {
    private static final Gson GSON = new Gson();

    private final String key;
    private final Type type;

    public GsonPref(String key, MMKV mmkv, Type type) {
        super(key, mmkv);
        this.key = key;
        this.type = type;
    }

    public T getValue() {
        String json = getMmkv().decodeString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setValue(T value) {
        if (value == null) {
            remove();
        } else {
            getMmkv().encode(key, GSON.toJson(value, type));
        }
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
