/*
 * A painting inside a post: one entry of PostListEntityObject.mpList, with its pictures, likes,
 * views, title and the frame and scene it was placed in.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingListViewObject(
    var authorId: Int? = null,
    var taskId: Int? = null,
    var picUrls: List<String>? = null,
    var thumbsUpNum: Int? = null,
    var isLikeIt: Boolean? = null,
    var picFrameId: Int? = null,
    var sceneId: Int? = null,
    var hits: Int? = null,
    var title: String? = null,
    var mpAuthorName: String? = null,
    var mpDynasty: String? = null,
    var mpId: Int? = null,
) : IKeepEntity
