package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** The ad shown on a post's detail (a course sign-up or group link), as PostDetailAdEntityObjectJsonAdapter reads it. */
@JsonClass(generateAdapter = true)
data class PostDetailAdEntityObject(
    var adPic: String? = null,
    var videoUrl: String? = null,
    var id: Int? = null,
    var itemNo: String? = null,
    var skuId: Int? = null,
    var groupId: String? = null,
    var onLineNum: Int? = null,
    var bfSignUpNum: Int? = null,
    var originId: String? = null,
    var linkUrl: String? = null,
    var shareLink: String? = null,
    var title: String? = null,
    var signUp: Boolean? = null,
    var teacherWxId: String? = null,
    var adQrCode: String? = null,
    var groupMemberTeacherId: String? = null
) : IKeepEntity
