/*
 * Holds one nullable url read from JSON by the Moshi adapter that code generation builds for it.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class BfUploadImageBean(val url: String?) : IKeepEntity
