package com.zenvetia.bf.entity

import android.os.Parcelable
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.parcelize.Parcelize

/** A question not yet sent: the chosen type, the text and the photos. */
@Parcelize
data class SendQuestionCacheEntity(
    var skuId: Int = -1,
    var inputContent: String? = "",
    var photoList: ArrayList<Photo>? = null,
) : Parcelable
