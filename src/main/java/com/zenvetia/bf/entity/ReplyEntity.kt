package com.zenvetia.bf.entity

/** A reply to a classroom note or question. */
data class ReplyEntity(
    var commentId: Int,
    var id: Int,
    var isLikeIt: Boolean? = null,
    var isTeacher: Int? = null,
    var replyAvatar: String? = null,
    var replyContent: String? = null,
    var replyNickName: String? = null,
    var replyTeacherId: String? = null,
    var replyTime: Long? = null,
    var replyUserId: Int,
    var taskId: Int,
    var thumbsUpCommentNum: Int,
)
