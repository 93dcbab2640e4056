/*
 * Reads and writes one String entry of an MMKV store reached through the base class's getMmkv().
 * Reads go to decodeString with a fallback value, and putValue, setValue and set all encode the
 * same way.
 */
package prefs;

import com.tencent.mmkv.MMKV;

import mmkv.prefs.MmkvPref;

/**
 * A String kept under key in the given MMKV instance; an absent value reads as "".
 */
public class StringPref extends MmkvPref<String> {
    private final String key;

    public StringPref(String key, MMKV mmkv) {
        super(key, mmkv);
        this.key = key;
    }

    public String getValue() {
        return getValueOrDefault("");
    }

    /**
     * The fallback is returned only when the key has no value in the store.
     */
    public String getValueOrDefault(String defaultValue) {
        return getMmkv().decodeString(key, defaultValue);
    }

    public void putValue(String value) {
        getMmkv().encode(key, value);
    }

    public void setValue(String value) {
        putValue(value);
    }

    public String get() {
        return getValue();
    }

    public void set(String value) {
        putValue(value);
    }
}
