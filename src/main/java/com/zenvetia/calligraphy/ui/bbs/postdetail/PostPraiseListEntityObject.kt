/*
 * One user who praised a post, as listed under the detail's praise tab, with their member badges.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip

@JsonClass(generateAdapter = true)
data class PostPraiseListEntityObject(
    var thumUserId: Int? = null,
    var thumNickName: String? = null,
    var thumTime: Long? = null,
    var thumAvatar: String? = null,
    var vipList: List<UserVip>? = null,
) : IKeepEntity
