package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 上传图片返回Bean
 */
@JsonClass(generateAdapter = true)
data class UploadImageBean(
    val height: Int?,
    val linkType: String?,
    val linkUrl: String,
    val name: String?,
    val ratio: Double?,
    val size: Int?,
    val width: Int?
):IKeepEntity
