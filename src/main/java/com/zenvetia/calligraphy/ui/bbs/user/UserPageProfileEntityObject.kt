/*
 * Holds a user's profile page as read by Moshi's generated adapter. Missing numbers default to 0
 * and missing text to an empty string, while vipList stays null when absent.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip

@JsonClass(generateAdapter = true)
data class UserPageProfileEntityObject(
    var avatarUrl: String = "",
    var fansNum: Int = 0,
    var attentionNum: Int = 0,
    var nickName: String = "",
    var thumbsUpNum: Int = 0,
    var attentionStatus: Int = 0,
    var userId: Int = 0,
    var vipList: List<UserVip>? = null,
) : IKeepEntity
