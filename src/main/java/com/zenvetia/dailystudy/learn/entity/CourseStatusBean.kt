package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The state of a lesson's live room: roomStatus (1 not started, 2 live, 3 ended, 4 replay ready, 5 live now), the room id and the lesson's video id.
 */
data class CourseStatusBean(
    var videoId: Int? = null,
    var roomId: String? = null,
    var roomStatus: Int? = null,
    var liveStatus: Int? = null,
    var subscribeTime: Long? = null,
    var uuid: String? = null,
    var liveStartTime: String? = null,
    var liveStartTimeNum: Long? = null
) : IKeepEntity
