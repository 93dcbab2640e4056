/*
 * One entry of a submit-status list. As in its parent, equals, hashCode and copy ignore the body
 * field result.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ListBean(
    var roundDetailId: Int? = null,
    var subNum: Int? = null,
    var submitFlag: Int? = null,
    var subTaskId: Int? = null,
) : IKeepEntity {
    var result: ListBean? = null
}
