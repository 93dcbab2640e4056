package mmkv.prefs

import com.tencent.mmkv.MMKV

class LongPref(private val key: String, mmkv: MMKV) : MmkvPref<Long>(key, mmkv) {

  fun putLong(value: Long) {
    getMmkv().q(key, value)
  }

  /**
   * Passes 0L as the default to getValueOrDefault.
   */
  fun getValue(): Long {
    return getValueOrDefault(0L)
  }

  fun getValueOrDefault(defaultValue: Long): Long {
    return getMmkv().h(key, defaultValue)
  }
}
