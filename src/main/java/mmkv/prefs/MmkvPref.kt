/*
 * Base for MMKV preferences tied to one key; remove deletes that key.
 */
package mmkv.prefs

import com.tencent.mmkv.MMKV

abstract class MmkvPref<T : Any>(private val key: String, private val mmkv: MMKV) {

  fun getMmkv() = mmkv

  fun remove() {
    mmkv.removeValueForKey(key)
  }
}
