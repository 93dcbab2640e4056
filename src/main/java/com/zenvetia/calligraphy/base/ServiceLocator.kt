package com.zenvetia.calligraphy.base

import android.content.Context
import com.zenvetia.calligraphy.ui.bbs.BBSRepository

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

    /** The one community repository the screens share. */
    @JvmStatic
    val bbsRepository: BBSRepository by lazy { BBSRepository() }
}
