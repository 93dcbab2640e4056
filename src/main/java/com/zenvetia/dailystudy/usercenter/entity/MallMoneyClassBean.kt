package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The money class: its head picture and its videos.
 */
data class MallMoneyClassBean(
    var headPicture: String? = null,
    var list: List<MallLiCaiVideoBean>? = null,
) : IKeepEntity
