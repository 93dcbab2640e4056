package com.zenvetia.calligraphy.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.util.ClickTracker

/**
 * Facts about the installed app (name, package, version), a colour resource, the soft keyboard,
 * and taps on views (ClickGuard: reported to the statistics service, or kept from counting twice).
 */
object AppVersionUtil {

    @JvmStatic
    fun getAppName(context: Context): String =
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    /** The device runs this SDK level or a newer one. */
    @JvmStatic
    fun isAtLeastSdk(sdk: Int): Boolean = android.os.Build.VERSION.SDK_INT >= sdk

    @JvmStatic
    fun getAppPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun appId(context: Context): String = context.packageName

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun hideSoftInput(view: View) = ClickGuard.hideKeyboard(view)

    object ClickGuard {
        /** True for a tap that counts (not a second tap on the view within half a second). */
        @JvmStatic
        fun check(view: View?): Boolean = com.zenvetia.calligraphy.utils.ClickGuard.check(view)

        @JvmStatic
        fun preventDoubleClick(view: View?): Boolean = check(view)

        /** Reports the tap on the view. */
        @JvmStatic
        fun markClicked(view: View?) = ClickTracker.trackClick(view)

        @JvmStatic
        fun handleClick(view: View?) = ClickTracker.trackClick(view)

        @JvmStatic
        fun onViewClick(view: View?) = ClickTracker.trackClick(view)

        @JvmStatic
        fun onViewClicked(view: View?) = ClickTracker.trackClick(view)

        @JvmStatic
        fun hideKeyboard(view: View?) {
            view ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
