package prefs;

import com.tencent.mmkv.MMKV;

import mmkv.prefs.MmkvPref;

/**
 * An int kept under key in the given MMKV instance; an absent value reads as 0.
 */
public class IntPref extends MmkvPref<Integer> {
    private final String key;

    public IntPref(String key, MMKV mmkv) {
        super(key, mmkv);
        this.key = key;
    }

    public int getValue() {
        return getValueOrDefault(0);
    }

    public int getValueOrDefault(int defaultValue) {
        return getMmkv().decodeInt(key, defaultValue);
    }

    public void putValue(int value) {
        getMmkv().encode(key, value);
    }

    public void setValue(int value) {
        putValue(value);
    }

    public int get() {
        return getValue();
    }

    public void set(int value) {
        putValue(value);
    }
}
