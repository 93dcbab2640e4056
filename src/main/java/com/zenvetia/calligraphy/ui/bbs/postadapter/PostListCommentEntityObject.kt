/*
 * A comment under a post as the post list receives it in PostListEntityObject.replyList.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * commentId and taskId arrive as strings here, unlike the Int ids of the post; isTeacher is an Int
 * flag.
 */
@JsonClass(generateAdapter = true)
data class PostListCommentEntityObject(
    var replyNickName: String? = null,
    var replyContent: String? = null,
    var commentId: String? = null,
    var replyTime: Long? = null,
    var replyAvatar: String? = null,
    var isTeacher: Int? = null,
    var replyUserId: Int? = null,
    var thumbsUpCommentNum: Int? = null,
    var taskId: String? = null,
) : IKeepEntity
