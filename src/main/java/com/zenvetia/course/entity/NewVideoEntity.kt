package com.zenvetia.course.entity

import android.view.View

/**
 * What a video screen opens its player with: the room (class number), how long the user already
 * watched (ms), whether it is a pseudo-live or a knowledge-point clip, and the views the slides and
 * the video are drawn in.
 */
class NewVideoEntity(
    var classNumber: String = "",
    var watchVideoDuration: Long = 0L,
    var isFakeLive: Boolean = false,
    var isPoint: Boolean = false,
    var pptView: View? = null,
    var videoView: View? = null,
)
