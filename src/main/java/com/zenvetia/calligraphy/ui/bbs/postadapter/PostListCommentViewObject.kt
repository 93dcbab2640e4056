/*
 * Holds one reply shown under a post: the replier's name and id, the text and a teacher flag. The
 * companion builds these from entity objects, turning nulls into empty or zero values, and equals
 * and hashCode compare all four fields.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

class PostListCommentViewObject(
    private var commentUserName: String = "",
    private var commentUserId: Int = 0,
    private var commentContent: String = "",
    private var commentIsTeacher: Boolean = false
) {
    /** 获取评论用户名称 */
    fun getCommentUserName(): String = commentUserName

    fun setCommentUserName(name: String) {
        commentUserName = name
    }

    fun setCommentUserId(id: Int) {
        commentUserId = id
    }

    /** 获取评论内容 */
    fun getCommentContent(): String = commentContent

    fun setCommentContent(content: String) {
        commentContent = content
    }

    /** 获取是否为老师评论 */
    fun getCommentIsTeacher(): Boolean = commentIsTeacher

    fun setCommentIsTeacher(isTeacher: Boolean) {
        commentIsTeacher = isTeacher
    }

    /**
     * Two replies are equal when all four fields match, with name and text compared by string
     * content; the identity check is only a shortcut.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PostListCommentViewObject -> false
        commentUserName != other.commentUserName -> false
        commentUserId != other.commentUserId -> false
        commentContent != other.commentContent -> false
        commentIsTeacher != other.commentIsTeacher -> false
        else -> true
    }

    /**
     * Folds the same four fields with multiplier 31, so equal objects hash equally. For example,
     * name hash h, id 5, text hash c and teacher true give ((h*31+5)*31+c)*31+1.
     */
    override fun hashCode(): Int = commentUserName.hashCode().run {
        31 * this + commentUserId
    }.run {
        31 * this + commentContent.hashCode()
    }.run {
        31 * this + if (commentIsTeacher) 1 else 0
    }

    override fun toString(): String = "PostListCommentViewObject(" +
            "commentUserName=$commentUserName, " +
            "commentUserId=$commentUserId, " +
            "commentContent=$commentContent, " +
            "commentIsTeacher=$commentIsTeacher" +
            ")"

    companion object {
        fun fromEntity(entityObject: PostListCommentEntityObject) = PostListCommentViewObject().apply {
            setCommentUserName(entityObject.replyNickName ?: "")
            setCommentUserId(entityObject.replyUserId ?: 0)
            // Only a value of exactly 1 marks a teacher; 0, null or any other number gives false.
            setCommentIsTeacher(entityObject.isTeacher == 1)
            setCommentContent(entityObject.replyContent ?: "")
        }

        /**
         * Null entries are dropped before mapping, and order is kept.
         */
        fun fromEntities(entityObjects: List<PostListCommentEntityObject?>): List<PostListCommentViewObject> =
            entityObjects.filterNotNull().map { fromEntity(it) }
    }
}
