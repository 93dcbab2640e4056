/*
 * Typed get and put helpers over a separate multi-process MMKV store with ID
 * "DeviceCacheInfoWithUser". Each call wraps the store in a fresh pref object.
 */
package app.storage

import com.tencent.mmkv.MMKV
import mmkv.prefs.BooleanPref
import prefs.IntPref
import prefs.StringPref

object DeviceCacheStore {
    private val store = MMKV.mmkvWithID("DeviceCacheInfoWithUser", MMKV.MULTI_PROCESS_MODE, "DeviceCacheInfoWithUser")!!

    /**
     * Wipes every key in this store, including keys not written through these helpers; other MMKV
     * stores are untouched.
     */
    fun clearAll() {
        store.clearAll()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return IntPref(key, store).getValueOrDefault(defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        return StringPref(key, store).getValueOrDefault(defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return BooleanPref(key, store).getValueOrDefault(defaultValue)
    }

    fun putInt(key: String, value: Int) {
        IntPref(key, store).putValue(value)
    }

    fun putString(key: String, value: String) {
        StringPref(key, store).putValue(value)
    }

    fun putBoolean(key: String, value: Boolean) {
        BooleanPref(key, store).putBoolean(value)
    }
}
