package com.zenvetia.core.greendao.entity

import org.json.JSONArray

/**
 * A picture the upload service has stored, with the link it is served under.
 */
data class ImageLinkEntity(
    val linkUrl: String? = null
) {
    companion object {
        /**
         * The upload answer lists one object with a linkUrl per uploaded file, in upload order.
         */
        @JvmStatic
        fun parseJsonArray(array: JSONArray?): List<ImageLinkEntity?>? {
            if (array == null) return null
            return (0 until array.length()).map { i ->
                array.optJSONObject(i)?.let { ImageLinkEntity(it.optString("linkUrl").takeIf { url -> url.isNotEmpty() }) }
            }
        }
    }
}
