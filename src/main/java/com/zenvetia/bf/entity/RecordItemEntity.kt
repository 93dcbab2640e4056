package com.zenvetia.bf.entity

/** One classroom note or question of a video, with its replies. */
data class RecordItemEntity(
    var authorId: Int,
    var avatarUrl: String? = null,
    var picUrls: List<String>? = null,
    var commentNum: Int,
    var content: String? = null,
    var nickName: String? = null,
    var createTime: Long? = null,
    var courseType: String,
    var noteType: Int? = null,
    var courseName: String? = null,
    var liveId: Int,
    var taskId: Int,
    var replyList: List<ReplyEntity>? = null,
)
