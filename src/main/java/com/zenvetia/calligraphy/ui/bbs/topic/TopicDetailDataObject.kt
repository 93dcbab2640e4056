/*
 * Holds a topic's details as decoded by Moshi's generated adapter. @Parcelize generates the
 * Parcelable code, so the whole object can be passed to other screens.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so JSON that leaves a field out still decodes.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TopicDetailDataObject(
    var topicId: Int? = null,
    var skuId: Int? = null,
    var topicName: String? = null,
    var subscribeNum: Int? = null,
    var visitNum: Int? = null,
    var participateNum: Int? = null,
    var startTime: String? = null,
    var topicStatus: Int? = null,
    var createTime: String? = null,
    var endTime: String? = null,
    var topicType: Int? = null,
    var topicPicUrl: String? = null,
    var topicDetail: String? = null,
    var topicRule: String? = null,
    var upholder: String? = null,
    var voteType: Int? = null,
    var topicPicRule: String? = null,
    var isSubscribe: Int? = null,
    var studentTypeArray: List<Int>? = null,
    var skuName: String? = null,
) : IKeepEntity, Parcelable
