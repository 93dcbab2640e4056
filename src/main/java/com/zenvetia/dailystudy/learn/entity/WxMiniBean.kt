package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A WeChat mini-program to open: its original id and the page path.
 */
data class WxMiniBean(
    var originalId: String = "",
    var path: String = ""
) : IKeepEntity
