/*
 * Each call is forwarded to app.util.ToastUtils after two substitutions: a null context becomes
 * AppContextHolder's context, and a null message becomes an empty string. Every alias ends in one
 * of four calls: showText, showError, showSuccess or showWarning.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import com.zenvetia.calligraphy.base.AppContextHolder
import app.util.ToastUtils as AppToast

/**
 * Short text toasts, through app.util.ToastUtils; a call without a context uses the application.
 */
object ToastUtils {

    /**
     * The context is read afresh on each call rather than cached, so it is whatever
     * AppContextHolder holds when the toast is shown.
     */
    private fun appContext(): Context = AppContextHolder.getInstance().getContext()

    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        AppToast.showText(context ?: appContext(), msg ?: "")
    }

    @JvmStatic
    fun showToast(msg: String?) = showToast(null, msg)

    @JvmStatic
    fun show(context: Context?, msg: String?) = showToast(context, msg)

    @JvmStatic
    fun show(msg: String?) = showToast(null, msg)

    @JvmStatic
    fun showMessage(msg: String?) = showToast(null, msg)

    @JvmStatic
    fun showShort(context: Context?, msg: String?) = showToast(context, msg)

    @JvmStatic
    fun showError(context: Context?, msg: String?) = AppToast.showError(context ?: appContext(), msg ?: "")

    @JvmStatic
    fun showFailureToast(context: Context?, msg: String?) = showError(context, msg)

    @JvmStatic
    fun showSuccess(context: Context?, msg: String?) = AppToast.showSuccess(context ?: appContext(), msg ?: "")

    @JvmStatic
    fun showSuccessToast(context: Context?, msg: String?) = showSuccess(context, msg)

    @JvmStatic
    fun showWarning(context: Context?, msg: String?) = AppToast.showWarning(context ?: appContext(), msg ?: "")
}
