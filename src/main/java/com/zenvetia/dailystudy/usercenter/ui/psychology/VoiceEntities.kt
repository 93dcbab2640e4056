package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/** A tab of the meditation page: a kind of course (type) with its name. */
@Parcelize
@JsonClass(generateAdapter = true)
data class VoiceCourseTypeEntity(
    val courseName: String? = null,
    val courseType: String? = null,
    val id: Int? = null,
    val type: String? = null,
) : IKeepEntity, Parcelable

/** A page of sound or meditation courses. */
@JsonClass(generateAdapter = true)
data class VoiceEntity(
    val list: List<VoiceList?>? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val pages: Int? = null,
    val isLastPage: Boolean? = null,
) : IKeepEntity

/**
 * A sound or meditation course: type 0 a sound, otherwise a meditation; courseAmount lessons,
 * viewTotal how many people took it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VoiceList(
    val backgroundImg: String? = null,
    val type: Int? = null,
    val briefIntroduction: String? = null,
    val courseAmount: Int? = null,
    val courseId: Int? = null,
    val title: String? = null,
    val totalDuration: String? = null,
    val viewTotal: Int? = null,
) : IKeepEntity, Parcelable

/**
 * One lesson (audio) of a course: duration in seconds, audioUrl the sound; isShowShareDialog is set
 * on the screen once the share prompt was shown for it.
 */
@Parcelize
data class MuseDetailList(
    val courseDetailId: Int? = null,
    val courseId: Int? = null,
    val title: String? = null,
    val backgroundImg: String? = null,
    val audioUrl: String? = null,
    val duration: Int? = null,
    val viewTotal: Int? = null,
    val briefIntroduction: String? = null,
    var isShowShareDialog: Boolean = false,
) : IKeepEntity, Parcelable
