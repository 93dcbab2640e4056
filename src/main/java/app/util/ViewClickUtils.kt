package app.util

import android.view.View

/**
 * Guards a view against repeated taps: onViewClick makes it unclickable and clickable again after
 * a short pause, so a second tap in that time does nothing (its enabled state is left alone).
 */
object ViewClickUtils {
    private const val PAUSE_MILLIS = 800L

    @JvmStatic
    fun onViewClick(view: View) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, PAUSE_MILLIS)
    }
}
