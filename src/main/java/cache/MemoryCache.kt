package cache

import android.os.SystemClock

/**
 * Values kept in memory for this process, each under a key, optionally for a number of seconds
 * only (an expired value reads as null).
 */
class MemoryCache private constructor() {

    private class Entry(val value: Any?, val expiresAt: Long)

    private val entries = HashMap<String, Entry>()

    @Synchronized
    fun put(key: String, value: Any?, seconds: Int = 0) {
        val expiresAt = if (seconds > 0) SystemClock.elapsedRealtime() + seconds * 1000L else Long.MAX_VALUE
        entries[key] = Entry(value, expiresAt)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(key: String): T? {
        val entry = entries[key] ?: return null
        if (SystemClock.elapsedRealtime() > entry.expiresAt) {
            entries.remove(key)
            return null
        }
        return entry.value as T?
    }

    @Synchronized
    fun remove(key: String) {
        entries.remove(key)
    }

    companion object {
        private val instance = MemoryCache()

        @JvmStatic
        fun getInstance(): MemoryCache = instance
    }
}
