/*
 * A post as the community list receives it, sent to other screens by parceling its JSON text.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.os.Parcel
import android.os.Parcelable
import app.util.JsonUtils
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip

/**
 * Every field is nullable with a null default, so any key missing from the JSON stays null.
 */
@JsonClass(generateAdapter = true)
data class PostListEntityObject(
    var authorId: Int? = null,
    var taskId: Int? = null,
    var classId: Int? = null,
    var picUrls: List<String>? = null,
    var thumbsUpNum: Int? = null,
    var commentNum: Int? = null,
    var hits: Int? = null,
    var content: String? = null,
    var nickName: String? = null,
    var createTime: Long? = null,
    var tagName: String? = null,
    var replyList: List<PostListCommentEntityObject>? = null,
    var avatarUrl: String? = null,
    var taskType: List<String>? = null,
    var isLikeIt: Boolean? = null,
    var attentionStatus: Int? = null,
    var roundDetailId: Int? = null,
    var mouldName: String? = null,
    var skuType: String? = null,
    var formatType: String? = null,
    var videoUrl: String? = null,
    var coverPageUrl: String? = null,
    var title: String? = null,
    var source: String? = null,
    var contentType: Int? = null,
    var videoRatio: Int? = null,
    var courseType: String? = null,
    var skuName: String? = null,
    var skuIdValueList: List<PostSkuDataObject>? = null,
    var topicId: Int? = null,
    var topicName: String? = null,
    var noteType: Int? = null,
    var courseName: String? = null,
    var isEssence: Int? = null,
    var isRecommend: Int? = null,
    var isTop: Int? = null,
    var topicPicUrl: String? = null,
    var liveId: Int? = null,
    var liveTime: Long? = null,
    var classType: Int? = null,
    var isProtected: Int? = null,
    var courseId: Int? = null,
    var mpId: Int? = null,
    var thanksNum: Int? = null,
    var onlookersNum: Int? = null,
    var vipList: List<UserVip>? = null,
    var picFrameId: Int? = null,
    var sceneId: Int? = null,
    var mpAuthorName: String? = null,
    var mpDynasty: String? = null,
    var showType: Int? = null,
    var mpList: List<PaintingListViewObject>? = null,
) : IKeepEntity, Parcelable {

    /** The post travels in a parcel as its JSON text. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole post, nested lists included, goes in as a single string; flags are ignored.
        dest.writeString(JsonUtils.objToJson(this))
    }

    // No file descriptors are written, so the contents mask is 0.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
    // where the parcel machinery looks for the creator.
    companion object CREATOR : Parcelable.Creator<PostListEntityObject> {
        /**
         * Reads back the one string writeToParcel wrote and parses it with the same JsonUtils, so
         * both sides must keep using the same JSON form.
         */
        override fun createFromParcel(source: Parcel): PostListEntityObject =
            JsonUtils.fromJson(source.readString(), PostListEntityObject::class.java)

        /**
         * Only sizes the array; the slots start out null.
         */
        override fun newArray(size: Int): Array<PostListEntityObject?> = arrayOfNulls(size)
    }
}
