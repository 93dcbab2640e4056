/*
 * A task type tag of a post: an id and the name shown for it, listed in skuIdValueList.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PostSkuDataObject(
    var taskTypeId: Int? = null,
    var taskTypeName: String? = null,
) : IKeepEntity
