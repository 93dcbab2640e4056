/*
 * Converts dp and sp to pixels and reads screen width from the default display's metrics, using
 * the app context when none is given; the one-unit values are computed once and cached.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.zenvetia.calligraphy.base.AppContextHolder

class DisplayUtils {
    companion object {
        /**
         * Computed on first read and kept; if metrics were unavailable then, 0 stays cached.
         */
        private val dpUnit = lazy { dpToPx(context = null, dp = 1f) }

        val dpUnitValue: Float
            get() = dpUnit.value

        /** The screen density (pixels a dp). */
        fun density(): Float = dpUnitValue

        @JvmStatic
        fun getDensity(): Float = dpUnitValue

        private val spUnit = lazy tag@{ spToPx(context = null, sp = 1f) }

        val spUnitValue: Float
            get() = spUnit.value

        fun spToPx(context: Context?, sp: Float): Float {
            val appContext = context
                    ?: AppContextHolder.instance().getContext()
            val displayMetrics = getDisplayMetrics(appContext) ?: return 0f
            // Sp scales by density and the user's font scale, so at density 2 and font scale 1.5,
            // 10sp gives 30px.
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    sp,
                    displayMetrics)
        }

        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Float {
            val appContext = context
                    ?: AppContextHolder.instance().getContext()
            val displayMetrics = getDisplayMetrics(appContext) ?: return 0f
            // At density 2.75, 16dp gives 44px.
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    displayMetrics)
        }

        private fun getDisplayMetrics(context: Context): DisplayMetrics? {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Without a default display, callers get 0 instead of a pixel value.
            if (windowManager.defaultDisplay == null) {
                return null
            }

            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            return metrics.apply {
                display.getMetrics(this)
            }
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            // Width in physical pixels, or 0 when no metrics can be read.
            return getDisplayMetrics(context)?.widthPixels ?: 0
        }
    }
}
