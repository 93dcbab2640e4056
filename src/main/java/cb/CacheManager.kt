package cb

import cache.MemoryCache

/**
 * An in-memory cache that hands objects from one screen to the next for as long as the process
 * lives. It keeps them in [MemoryCache], so a value put under a key through either name is read
 * under that key through the other.
 */
class CacheManager private constructor() {
    private val cache = MemoryCache.getInstance()

    fun put(key: String, value: Any?) {
        if (value == null) cache.remove(key) else cache.put(key, value)
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun get(key: String): Any? = cache.get<Any>(key)

    fun getString(key: String): String? = get(key) as? String

    fun remove(key: String) {
        cache.remove(key)
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
