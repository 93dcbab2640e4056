/*
 * A submit status decoded by Moshi, with one ListBean per entry. result sits outside the
 * constructor, so equals, hashCode and copy ignore it.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ClassWorkSubmitStatusEntityObject(
    var flag: Int? = null,
    var taskId: Int? = null,
    var taskNum: Int? = null,
    var list: List<ListBean>? = null,
) : IKeepEntity {
    var result: ClassWorkSubmitStatusEntityObject? = null
}
