/*
 * One gift course entry parsed by Moshi. Parcelize lets it travel in an Intent or Bundle, and
 * every field is nullable.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaintingGiftCourseDataObject(
    var coverPic: String? = null,
    var itemName: String? = null,
    var id: Int? = null,
    var signUpCount: Int? = null,
) : IKeepEntity, Parcelable
