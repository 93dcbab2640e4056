package com.zenvetia.dailystudy.usercenter.utils

import android.app.Application
import com.zenvetia.calligraphy.base.AppInstance

/**
 * The running Application, for code that has no Context at hand.
 */
object AppHolder {
    @get:JvmName("application")
    val application: Application
        get() = AppInstance.get()

    @JvmStatic
    fun getApplication(): Application = AppInstance.get()
}
