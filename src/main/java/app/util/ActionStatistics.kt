/*
 * Turns tracking calls into one TrackUtils.trackEventFull call with the application, action key,
 * page key and a single combined value string. The simple, count and value variants all route
 * through recordWithExtras under the key "id". recordParams folds a map instead, and each path
 * fills a local Properties set first.
 */
package app.util

import java.util.LinkedHashMap
import java.util.Properties

/**
 * 统计事件.
 */
object ActionStatistics {

    /**
     * 无统计参数.
     */
    fun recordSimple(actionKey: String, pageKey: String) {
        recordWithExtras(actionKey, pageKey, "id", "-1", null, null)
    }

    /**
     * 单个 id 参数.
     */
    fun recordWithCount(actionKey: String, pageKey: String, jobs: Int) {
        recordWithExtras(actionKey, pageKey, "id", jobs.toString(), null, null)
    }

    /**
     * 单个 id 参数 (通常用于传单个事件的 id 参数).
     */
    fun recordWithValue(actionKey: String, pageKey: String, id: String?) {
        recordWithExtras(actionKey, pageKey, "id", id, null, null)
    }

    /**
     * 带两个附加参数 (以 “;” 号分隔拼接).
     */
    fun recordWithExtras(actionKey: String,
                         pageKey: String,
                         key: String? = null,
                         value: String? = null,
                         key2: String? = null,
                         value2: String? = null) {
        buildProperties(actionKey, key, value, key2, value2)
        // With both values set the result is "a;b" and with neither it is "-1". With only value
        // "7" it is "7"; with only value2 set it falls to else and passes null.
        val combined = when {
            value == null && value2 == null -> "-1"
            value2 != null && value != null -> "$value;$value2"
            else -> value
        }
        TrackUtils.trackEventFull(AppInfo.getInstance().application, actionKey, pageKey, combined)
    }

    /**
     * 带多个附加参数 (由 Map 集合而成).
     */
    fun recordParams(actionKey: String,
                     pageKey: String,
                     params: Map<String, String?>) {
        buildPropertiesFromMap(actionKey, params)
        // Keys are dropped and null values become "-1", so {a=1, b=null} sends "1;-1" in the map's
        // iteration order.
        val combined = params.values.joinToString(";") { it ?: "-1" }
        TrackUtils.trackEventFull(AppInfo.getInstance().application, actionKey, pageKey, combined)
    }

    fun buildProperties(actionKey: String,
                         key: String? = null,
                         value: String? = null,
                         key2: String? = null,
                         value2: String? = null) {
        val p = Properties()
        // A null value is stored as "-1"; the second pair is added only when key2 is non-empty.
        p.setProperty(key, value ?: "-1")
        if (!key2.isNullOrEmpty()) {
            p.setProperty(key2, value2 ?: "-1")
        }
    }

    fun buildPropertiesFromMap(actionKey: String,
                                params: Map<String, String?>) {
        val p = Properties()
        params.forEach {
            p.setProperty(it.key, it.value ?: "-1")
        }
    }
}
