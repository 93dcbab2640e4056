/*
 * Property delegate binding one key in the single-process MMKV store with ID "UserInfo", the same
 * ID UserInfoCache uses. Types are resolved at runtime: reads switch on the default value's class,
 * writes on the assigned value's class. For example, var count by MmkvProperty("count", 0) reads
 * with decodeInt and writes through the Int encode overload.
 */
package app.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MmkvProperty<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Any?, T> {
    private val mmkv = MMKV.mmkvWithID("UserInfo", MMKV.SINGLE_PROCESS_MODE, "UserInfo")!!
    /**
     * A null or unsupported default reaches the else branch and throws IllegalArgumentException on
     * every read. For a Parcelable default, the default itself is returned when the key holds
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <U> readValue(key: String, defaultValue: U): U =
            when (defaultValue) {
                is Int -> mmkv.decodeInt(key, defaultValue)
                is Long -> mmkv.decodeLong(key, defaultValue)
                is Float -> mmkv.decodeFloat(key, defaultValue)
                is Double -> mmkv.decodeDouble(key, defaultValue)
                is Boolean -> mmkv.decodeBool(key, defaultValue)
                is String -> mmkv.decodeString(key, defaultValue)
                is ByteArray -> mmkv.decodeBytes(key, defaultValue)
                is Parcelable -> mmkv.decodeParcelable(key, defaultValue::class.java) ?: defaultValue
                else -> throw IllegalArgumentException("This type can not be exist mmkv")
            } as U


    /**
     * A null or unsupported value throws IllegalArgumentException instead of being stored.
     */
    private fun <U> writeValue(key: String, collection: U) = when (collection) {
        is Int -> mmkv.encode(key, collection)
        is Long -> mmkv.encode(key, collection)
        is Float -> mmkv.encode(key, collection)
        is Double -> mmkv.encode(key, collection)
        is Boolean -> mmkv.encode(key, collection)
        is String -> mmkv.encode(key, collection)
        is ByteArray -> mmkv.encode(key, collection)
        is Parcelable -> mmkv.encode(key, collection)
        else -> throw IllegalArgumentException("This type can not be saved into mmkv")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(key, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = readValue(key, defaultValue)

    companion object
}
