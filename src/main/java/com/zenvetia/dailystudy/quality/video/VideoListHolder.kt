package com.zenvetia.dailystudy.quality.video

import com.zenvetia.dailystudy.quality.entity.QPublicCourseItemBean

/**
 * Keeps the public-course list last shown by the course centre, so a player page opened from it
 * can move through the same list.
 */
object VideoListHolder {

    private var videoList: ArrayList<QPublicCourseItemBean> = ArrayList()

    @JvmStatic
    fun setVideoList(list: ArrayList<QPublicCourseItemBean>) {
        videoList = list
    }

    @JvmStatic
    fun getVideoList(): ArrayList<QPublicCourseItemBean> = videoList
}
