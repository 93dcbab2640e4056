package com.zenvetia.dailystudy.quality.entity

import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * A short video of the micro classroom; praiseStatus 1 means liked by the user.
 */
@Parcelize
data class QMicroCourseItemBean(
    var id: Int? = null,
    var title: String? = null,
    var coverPic: String? = null,
    var videoUrl: String? = null,
    var playCount: Int? = null,
    var clickCount: Int? = null,
    var praiseStatus: Int? = null
) : IKeepEntity, Parcelable
