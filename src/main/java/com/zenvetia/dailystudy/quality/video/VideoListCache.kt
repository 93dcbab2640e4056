package com.zenvetia.dailystudy.quality.video

import com.zenvetia.dailystudy.quality.entity.QMicroCourseItemBean

/**
 * Keeps the short-video list as the short-video screen leaves it (likes changed on its rows).
 */
object VideoListCache {

    private var videoList: List<QMicroCourseItemBean> = ArrayList()

    @JvmStatic
    fun store(list: List<QMicroCourseItemBean>) {
        videoList = list
    }
}
