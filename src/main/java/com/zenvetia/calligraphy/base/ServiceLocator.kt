package com.zenvetia.calligraphy.base

import android.content.Context

/**
 * Hands the shared services their application context.
 */
object ServiceLocator {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun context(): Context = context
}
