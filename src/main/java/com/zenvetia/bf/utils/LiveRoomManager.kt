package com.zenvetia.bf.utils

import cb.CacheManager
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity

/**
 * What a room keeps beyond its screen: the course handed to it through CacheManager and the
 * open-room reference. release() drops both when the room closes.
 */
object LiveRoomManager {
    @JvmStatic
    fun release() {
        CacheManager.getInstance().remove(BFFragmentVideoLandActivity.COURSE_KEY)
        VideoActivityManager.clear()
    }
}
