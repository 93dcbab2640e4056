/*
 * One student copy of a painting, parsed by Moshi and Parcelable so it can pass between screens.
 * Every field is optional.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StudentPaintingDataObject(
    var studentWorksUrl: String? = null,
    var id: Int? = null,
    var isVipSign: Boolean? = null,
    var articleId: Int? = null,
    var frameId: Int? = null,
    var sceneId: Int? = null,
) : IKeepEntity, Parcelable
