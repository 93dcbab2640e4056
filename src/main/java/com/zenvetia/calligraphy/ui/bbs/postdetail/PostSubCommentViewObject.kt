/*
 * Holds one reply under a post comment in display-ready form. fromEntity replaces each null from
 * the parsed entity with an empty string, zero, false or an empty list, and it formats the reply
 * time as relative text. It also wraps the like count and liked flag in MutableLiveData so the UI
 * can observe later changes. Parcelling writes and reads only a single marker int.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.VipDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatRelativeTime

class PostSubCommentViewObject : IKeepEntity, Parcelable {
    var replyAvatar: String = ""
    var replyContent: String = ""
    var replyNickName: String = ""
    var isTeacher: Int = 0
    var replyUserId: Int = 0
    /**
     * Holds formatted relative text rather than the raw Long, so the original timestamp cannot be
     * recovered from this object.
     */
    var replyTime: String = ""
    /**点赞*/
    var thumbsUpCommentNum: MutableLiveData<Int> = MutableLiveData(0)
    /**是否是点赞的*/
    var isLikeIt: MutableLiveData<Boolean> = MutableLiveData(false)
    var commentId: Int = 0
    var isMulti: Int = 0
    var isMaster: Int = 0
    var preNickName: String = ""
    var preUserId: Int = 0
    var preIsMaster: Int = 0
    var replyTeacherId: String = ""
    var vips: List<VipDataObject> = listOf()

    companion object {
        fun fromEntity(entityObject: PostSubCommentEntityObject): PostSubCommentViewObject {
            return PostSubCommentViewObject().apply {
                replyAvatar = entityObject.replyAvatar.orEmpty()
                replyContent = entityObject.replyContent.orEmpty()
                replyNickName = entityObject.replyNickName.orEmpty()
                isTeacher = entityObject.isTeacher ?: 0
                replyUserId = entityObject.replyUserId ?: 0
                // A missing time is formatted as 0L, so it shows whatever formatRelativeTime
                // returns for that value rather than an empty string.
                replyTime = formatRelativeTime(entityObject.replyTime ?: 0L)
                // Each instance gets its own LiveData, so a like change on one reply never reaches
                // observers of another; replacing this field after observers attach leaves them on
                // the old object.
                thumbsUpCommentNum = MutableLiveData(entityObject.thumbsUpCommentNum ?: 0)
                isLikeIt = MutableLiveData(entityObject.isLikeIt ?: false)
                commentId = entityObject.commentId ?: 0
                isMulti = entityObject.isMulti ?: 0
                isMaster = entityObject.isMaster ?: 0
                preNickName = entityObject.preNickName.orEmpty()
                preUserId = entityObject.preUserId ?: 0
                preIsMaster = entityObject.preIsMaster ?: 0
                replyTeacherId = entityObject.replyTeacherId.orEmpty()
                vips = entityObject.vips.orEmpty()
            }
        }

        // Keeps input order and size; an empty input gives an empty list.
        fun fromEntityList(entityList: List<PostSubCommentEntityObject>): List<PostSubCommentViewObject> {
            val result = mutableListOf<PostSubCommentViewObject>()
            entityList.forEach {
                result += fromEntity(it)
            }
            return result
        }

        // Only a marker is parcelled; a restored instance carries the default values
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostSubCommentViewObject> {
            override fun createFromParcel(parcel: Parcel): PostSubCommentViewObject {
                // Reads back the one int written by writeToParcel so the parcel position stays
                // aligned; its value is ignored.
                parcel.readInt()
                return PostSubCommentViewObject()
            }

            override fun newArray(size: Int): Array<PostSubCommentViewObject?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads exactly one int.
        out.writeInt(1)
    }
}
