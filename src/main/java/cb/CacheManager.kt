package cb

import java.util.concurrent.ConcurrentHashMap

/**
 * An in-memory cache that hands objects from one screen to the next for as long as the process
 * lives.
 */
class CacheManager private constructor() {
    private val cache = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any?) {
        if (value == null) cache.remove(key) else cache[key] = value
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun get(key: String): Any? = cache[key]

    fun getString(key: String): String? = cache[key] as? String

    fun remove(key: String) {
        cache.remove(key)
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
