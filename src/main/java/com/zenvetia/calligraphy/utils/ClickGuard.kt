package com.zenvetia.calligraphy.utils

import android.view.View

/**
 * Keeps a second tap on the same view within [INTERVAL_MILLIS] from counting: check answers true
 * for a tap that counts and marks the view's time.
 */
object ClickGuard {
    private const val INTERVAL_MILLIS = 500L
    private val KEY = "ClickGuard".hashCode()

    @JvmStatic
    fun check(view: View?): Boolean {
        view ?: return true
        val now = System.currentTimeMillis()
        val last = view.getTag(KEY) as? Long
        if (last != null && now - last < INTERVAL_MILLIS) {
            return false
        }
        view.setTag(KEY, now)
        return true
    }

    @JvmStatic
    fun guard(view: View?): Boolean = check(view)
}
