/*
 * Turns a comment entity, whose fields may all be null, into a view object for a post's detail
 * screen, putting 0, empty strings, false or empty lists in place of missing values. The like
 * state and like count are wrapped in MutableLiveData so the screen can observe and change them in
 * place. Child comments are converted through PostSubCommentViewObject.fromEntityList, and
 * fromEntityList maps a whole list by calling fromEntity on each entry.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatRelativeTime

data class PostDetailCommentListViewObject(
        var commentId: Int = 0,
        var userId: Int = 0,
        var teacherId: String = "",
        var userName: String = "",
        var avatar: String = "",
        var isTeacher: Boolean = false,
        var commentTime: String = "",
        var commentContent: String = "",
        var isPraise: MutableLiveData<Boolean> = MutableLiveData(false),
        var praiseNum: MutableLiveData<Int> = MutableLiveData(0),
        var vipList: List<UserVip> = listOf(),
        var childCommentNum: Int = 0,
        var isMaster: Int = 0,
        var childCommentList: ArrayList<PostSubCommentViewObject> = arrayListOf()

) {
    companion object {
        fun fromEntity(entityObject: CommentListEntityObject): PostDetailCommentListViewObject {
            val result = PostDetailCommentListViewObject()
            result.commentId = entityObject.commentId ?: 0
            result.userId = entityObject.replyUserId ?: 0
            result.teacherId = entityObject.replyTeacherId ?: ""
            result.userName = entityObject.replyNickName ?: ""
            result.avatar = entityObject.replyAvatar ?: ""
            // Only isTeacher equal to 1 gives true; null, 0 or any other number gives false.
            result.isTeacher = (entityObject.isTeacher ?: 0) == 1
            // A missing reply time becomes 0L and is still passed to formatRelativeTime, so
            // commentTime is never left as an empty default here.
            result.commentTime = (entityObject.replyTime?:0L).formatRelativeTime()
            result.commentContent = entityObject.replyContent ?: ""
            // Each call creates new LiveData instances, so built objects share no observers with
            // each other.
            result.isPraise = MutableLiveData(entityObject.isLikeIt ?: false)
            result.praiseNum = MutableLiveData(entityObject.thumbsUpCommentNum ?: 0)
            result.vipList = entityObject.vipList ?: listOf()
            result.childCommentNum = entityObject.childCommentNum ?: 0
            result.isMaster = entityObject.isMaster ?: 0
            // Wrapped in an ArrayList because the field's type is ArrayList while fromEntityList
            // returns a List.
            result.childCommentList = ArrayList(PostSubCommentViewObject.fromEntityList(entityObject.childCommentList?: listOf()))
            return result
        }

        /**
         * The result keeps the input's order and size; an empty list gives an empty list.
         */
        fun fromEntityList(entityList: List<CommentListEntityObject>): List<PostDetailCommentListViewObject> {
            val list = mutableListOf<PostDetailCommentListViewObject>()
            entityList.forEach {
                list.add(fromEntity(it))
            }
            return list
        }
    }
}
