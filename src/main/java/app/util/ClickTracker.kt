package app.util

import android.view.View
import com.zenvetia.calligraphy.utils.StatisticsHelper

/**
 * Reports a tap on a view to the statistics service, named by the view's resource id.
 */
object ClickTracker {
    @JvmStatic
    fun trackClick(view: View?) {
        view ?: return
        val name = if (view.id != View.NO_ID) {
            try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                view.id.toString()
            }
        } else view.javaClass.simpleName
        StatisticsHelper.onClick("click_view", view.context.javaClass.simpleName, name)
    }

    /** The same as [trackClick]. */
    @JvmStatic
    fun track(view: View?) = trackClick(view)
}
