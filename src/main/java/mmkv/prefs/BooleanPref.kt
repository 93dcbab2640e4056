/*
 * Boolean preference stored in MMKV under a single key; reads give false when the key is absent.
 */
package mmkv.prefs

import com.tencent.mmkv.MMKV

class BooleanPref(private val key: String, mmkv: MMKV) : MmkvPref<Boolean>(key, mmkv) {

  /**
   * The argument is cast to Boolean, so null or any other type throws.
   */
  fun setValue(value: Any?) {
    putBoolean(value as Boolean)
  }

  fun putBoolean(value: Boolean) {
    getMmkv().encode(key, value)
  }

  fun getValue(): Boolean {
    return getValueOrDefault(false)
  }

  fun get(): Boolean = getValue()

  fun set(value: Boolean) = putBoolean(value)

  fun getValueOrDefault(defaultValue: Boolean): Boolean {
    return getMmkv().decodeBool(key, defaultValue)
  }
}
