package com.zenvetia.calligraphy.ui.bbs.mine

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A user in my follow or fan list; read by [AttentionBeanJsonAdapter]. attentionStatus: 0 not
 * followed, 1 followed, 2 follows me (not followed back), 3 mutual, 4 myself (no button).
 */
@JsonClass(generateAdapter = true)
data class AttentionBean(
    val userId: Int,
    val motto: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    var attentionStatus: Int
) : IKeepEntity
