/*
 * Generic key-value cache over an MMKV store opened in multi-process mode with ID "CacheInfo".
 * Each primitive getter and setter wraps the shared store in a new pref object per call, so this
 * object keeps no value between calls. Objects round-trip through putObject and getObject.
 * Parcelables use MMKV's own encoding; anything else is stored as the string from toJson and
 * parsed back with toObject using the class passed on read.
 */
package app.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import common.toJson
import common.toObject
import mmkv.prefs.BooleanPref
import mmkv.prefs.LongPref
import prefs.IntPref
import prefs.StringPref

object CacheInfoStore {
    private val store = MMKV.mmkvWithID("CacheInfo", MMKV.MULTI_PROCESS_MODE, "CacheInfo")!!

    fun remove(key: String) {
        store.removeValueForKey(key)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return IntPref(key, store).getValueOrDefault(defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return LongPref(key, store).getValueOrDefault(defaultValue)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: String, classItem: Class<T>): T? {
        // Parcelable classes are read with decodeParcelable, matching the Parcelable branch of
        // putObject.
        if (Parcelable::class.java.isAssignableFrom(classItem)) {
            return store.decodeParcelable(key, classItem as Class<Parcelable>) as T?
        }
        val value = store.decodeString(key, null)
        // A missing, empty or blank string gives null instead of being parsed.
        if (!value.isNullOrBlank()) return value.toObject<T>(classItem)
        return null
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

    fun putLong(key: String, value: Long) {
        LongPref(key, store).putLong(value)
    }

    fun putString(key: String, value: String) {
        StringPref(key, store).putValue(value)
    }

    fun putBoolean(key: String, value: Boolean) {
        BooleanPref(key, store).putBoolean(value)
    }

    /**
     * Returns the boolean result of MMKV's encode for whichever branch runs.
     */
    fun putObject(key: String, item: Any): Boolean {
        return if (item is Parcelable) {
            store.encode(key, item)
        } else {
            store.encode(key, item.toJson())
        }
    }
}
