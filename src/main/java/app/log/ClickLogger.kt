package app.log

import app.util.AppInfo
import app.util.TrackUtils

/**
 * The player's play and pause taps, recorded as click events of the video page.
 */
object ClickLogger {
    private const val PAGE = "video_page"

    @JvmStatic
    fun logPlay() {
        TrackUtils.trackEvent(AppInfo.getInstance().application, "click_play", PAGE)
    }

    @JvmStatic
    fun logPause() {
        TrackUtils.trackEvent(AppInfo.getInstance().application, "click_pause", PAGE)
    }
}
