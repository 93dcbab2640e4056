/*
 * A top-level comment on a post's detail page, with its author, praise state and the replies under
 * it.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip

/**
 * childCommentNum is a count of its own, kept apart from childCommentList; unlike the list's
 * comment, commentId is an Int here.
 */
@JsonClass(generateAdapter = true)
data class CommentListEntityObject(
    var replyAvatar: String? = null,
    var replyContent: String? = null,
    var commentId: Int? = null,
    var isTeacher: Int? = null,
    var replyNickName: String? = null,
    var replyTime: Long? = null,
    var replyUserId: Int? = null,
    var replyTeacherId: String? = null,
    var isLikeIt: Boolean? = null,
    var thumbsUpCommentNum: Int? = null,
    var vipList: List<UserVip>? = null,
    var childCommentNum: Int? = null,
    var isMaster: Int? = null,
    var childCommentList: List<PostSubCommentEntityObject>? = null,
) : IKeepEntity
