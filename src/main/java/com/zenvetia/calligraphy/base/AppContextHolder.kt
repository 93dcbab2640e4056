/*
 * Keeps one shared holder of the application and a debug flag, filled by the companion's init;
 * instance and getInstance return that same holder. Each getter reads the lateinit application, so
 * calling one before init throws.
 */
package com.zenvetia.calligraphy.base

import android.app.Application
import android.content.Context

/**
 * Holds the application for code that has no context of its own. Set by AppInstance.init at start.
 */
class AppContextHolder private constructor() {
    private lateinit var application: Application
    private var debug = false

    fun getContext(): Context = application

    fun appInstance(): Application = application

    fun isDebug(): Boolean = debug

    /**
     * Asks the package manager on each call; a null versionName becomes an empty string.
     */
    fun versionName(): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

    companion object {
        private val holder = AppContextHolder()

        @JvmStatic
        fun init(application: Application, debug: Boolean) {
            holder.application = application
            holder.debug = debug
        }

        @JvmStatic
        fun instance(): AppContextHolder = holder

        @JvmStatic
        fun getInstance(): AppContextHolder = holder
    }
}
