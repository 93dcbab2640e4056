/*
 * A reply under a comment on a post's detail page.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.VipDataObject

/**
 * The pre fields describe the user this reply answers; vips uses VipDataObject, unlike the UserVip
 * lists of the other comment classes.
 */
@JsonClass(generateAdapter = true)
data class PostSubCommentEntityObject(
    var replyAvatar: String? = null,
    var replyContent: String? = null,
    var replyNickName: String? = null,
    var isTeacher: Int? = null,
    var replyUserId: Int? = null,
    var replyTime: Long? = null,
    var thumbsUpCommentNum: Int? = null,
    var isLikeIt: Boolean? = null,
    var commentId: Int? = null,
    var isMulti: Int? = null,
    var isMaster: Int? = null,
    var preNickName: String? = null,
    var preUserId: Int? = null,
    var preIsMaster: Int? = null,
    var replyTeacherId: String? = null,
    var vips: List<VipDataObject>? = null,
) : IKeepEntity
