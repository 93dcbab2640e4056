package com.zenvetia.calligraphy.utils

/**
 * Null-safe size and emptiness of collections.
 */
object ListUtils {
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !isEmpty(list)

    @JvmStatic
    fun size(list: Collection<*>?): Int = list?.size ?: 0

    // The same size under the names other callers use.
    @JvmStatic
    fun safeSize(list: Collection<*>?): Int = size(list)

    @JvmStatic
    fun sizeOf(list: Collection<*>?): Int = size(list)
}
