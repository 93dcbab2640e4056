/*
 * One entry of the received lists: a comment, reply or like on the user's content, with author,
 * task, course, topic and reply details. Both receivedCommentsCoroutine and
 * receivedPraisesCoroutine return pages of it.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Moshi's generated adapter fills each field from JSON. authorId, taskId and isValid are non-null
 * Ints that fall back to 0 when the key is absent, while every other field stays null.
 */
@JsonClass(generateAdapter = true)
data class PostCommentBean(
    var avatarUrl: String? = null,
    var isTeacher: Int? = null,
    var userId: Int? = null,
    var tagName: String? = null,
    var authorId: Int = 0,
    var authorNickName: String? = null,
    var taskDetail: String? = null,
    var picUrls: String? = null,
    var coverPageUrl: String? = null,
    var taskId: Int = 0,
    var content: String? = null,
    var isValid: Int = 0,
    var teacherId: String? = null,
    var replyType: Int? = null,
    var commentTime: Long? = null,
    var nickName: String? = null,
    var formatType: String? = null,
    var courseId: Int? = null,
    var courseType: String? = null,
    var source: String? = null,
    var title: String? = null,
    var topicId: Int? = null,
    var topicName: String? = null,
    var courseName: String? = null,
    var topicPicUrl: String? = null,
    var picFrameId: Int? = null,
    var sceneId: Int? = null,
    var replyComment: String? = null,
    var replyNickName: String? = null,
    var thumbsupTime: Long? = null,
    var thumbsupType: Int? = null,
    var commentDetail: String? = null,
) : IKeepEntity
