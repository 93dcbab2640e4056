/*
 * One recommended user as Moshi decodes it: profile fields, sample picture URLs and a follow
 * status. All fields are nullable, so missing keys give null.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class HomeFocusListEntityObject(
    var nickName: String? = null,
    var attentionStatus: Int? = null,
    var avatarUrl: String? = null,
    var picUrls: List<String>? = null,
    var motto: String? = null,
    var userId: Int? = null,
) : IKeepEntity
