/*
 * One hot topic as Moshi decodes it: the topic, its participant count, and a user with content.
 * Every field is null when its key is absent.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class HotTopicDataObject(
    var topicId: Int? = null,
    var topicName: String? = null,
    var participateNum: Int? = null,
    var nickName: String? = null,
    var userId: Int? = null,
    var avatarUrl: String? = null,
    var content: String? = null,
) : IKeepEntity
