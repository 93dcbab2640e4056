/*
 * Starts and stops list videos from the scroll events of a RecyclerView laid out by the given
 * LinearLayoutManager. When scrolling comes to rest, VideoPlayHelper gets the visible position
 * range so it can look for a view with id view_video and play it. While the list moves vertically,
 * it gets the same range with 0.2f on each scroll callback.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.R
import com.zenvetia.calligraphy.utils.VideoPlayHelper

class AutoPlayScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 停止滚动的时候
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            VideoPlayHelper.autoPlayVideo(
                    recyclerView,
                    R.id.view_video,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
            )
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Log.e("lumi", "onScrolled dx=$dx, dy=$dy")
        // Moves with dy 0 are skipped, so horizontal-only scrolling never reaches VideoPlayHelper.
        if (dy != 0) {
            VideoPlayHelper.onListScrolled(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    0.2f
            )
        }
    }
}
