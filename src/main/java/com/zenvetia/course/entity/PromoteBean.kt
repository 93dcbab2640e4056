package com.zenvetia.course.entity

/**
 * One course card of a promotion pushed into a live room: its id, name, picture and the link it
 * opens. The link's "key=value,key=value" pairs (item, deposit, quota, buy, use) are read into
 * [locateBean]; null when there is no link.
 */
class PromoteBean(
    val id: Int,
    val name: String?,
    val pictureUrl: String?,
    val locateUrl: String?,
) {
    val locateBean: PromoteLocateBean? = locateUrl?.let { url ->
        val pairs = url.split(",").mapNotNull { pair ->
            val at = pair.indexOf('=')
            if (at <= 0) null else pair.substring(0, at).trim() to pair.substring(at + 1).trim()
        }.toMap()
        PromoteLocateBean(
            item = pairs["item"],
            deposit = pairs["deposit"]?.toDoubleOrNull(),
            quota = pairs["quota"]?.toIntOrNull(),
            buy = pairs["buy"]?.toDoubleOrNull(),
            use = pairs["use"]?.toDoubleOrNull(),
        )
    }
}
