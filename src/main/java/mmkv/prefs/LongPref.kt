/*
 * Long preference stored in MMKV under a single key; reads give 0 when the key is absent.
 */
package mmkv.prefs

import com.tencent.mmkv.MMKV

class LongPref(private val key: String, mmkv: MMKV) : MmkvPref<Long>(key, mmkv) {

  fun putLong(value: Long) {
    getMmkv().encode(key, value)
  }

  fun getValue(): Long {
    return getValueOrDefault(0L)
  }

  fun get(): Long = getValue()

  fun getValueOrDefault(defaultValue: Long): Long {
    return getMmkv().decodeLong(key, defaultValue)
  }
}
