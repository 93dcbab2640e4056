package com.zenvetia.calligraphy.utils

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * Autoplay of the videos in a post list: when scrolling stops, the first video of the visible rows
 * that shows whole starts; a playing video whose row leaves the screen is released.
 */
object VideoPlayHelper {

    /** Starts the first fully visible player (view id videoViewId) among the rows first..last. */
    @JvmStatic
    fun autoPlayVideo(recyclerView: RecyclerView, videoViewId: Int, first: Int, last: Int) {
        if (first < 0 || last < first) return
        for (position in first..last) {
            val row = recyclerView.layoutManager?.findViewByPosition(position) ?: continue
            val player = row.findViewById<Jzvd>(videoViewId) ?: continue
            val rect = Rect()
            val visible = player.getLocalVisibleRect(rect)
            if (visible && rect.height() == player.height && player.height > 0) {
                if (player.state != Jzvd.STATE_PLAYING) {
                    player.positionInList = position
                    player.startVideo()
                }
                return
            }
        }
    }

    /**
     * Releases the playing list video once its row is out of first..last (percent: the share of a
     * row that may stay visible before it counts as gone; rows are whole positions here).
     */
    @JvmStatic
    fun onListScrolled(first: Int, last: Int, percent: Float) {
        val current = Jzvd.CURRENT_JZVD ?: return
        if (current.screen == Jzvd.SCREEN_FULLSCREEN) return
        val position = current.positionInList
        if (position >= 0 && (position < first || position > last)) {
            Jzvd.releaseAllVideos()
        }
    }
}
