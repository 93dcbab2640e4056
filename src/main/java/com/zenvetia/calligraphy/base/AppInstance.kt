/*
 * Stores the application for get and forwards it, with the debug flag, to AppContextHolder, so one
 * init fills both.
 */
package com.zenvetia.calligraphy.base

import android.app.Application

/**
 * The running application, set once at start.
 */
object AppInstance {
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        this.application = application
        AppContextHolder.init(application, debug)
    }

    @JvmStatic
    fun get(): Application = application
}
