/*
 * Holds one page of a paged list response, made of its paging counters and its items, with a Moshi
 * adapter generated for it.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PageResponseDataObject<T>(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var size: Int = 0,
    var total: Int = 0,
    var isLastPage: Boolean = false,
    var list: List<T> = listOf()
) : IKeepEntity {
    companion object {
        /**
         * Returns null for null input; otherwise copies the five paging fields unchanged and maps
         * each item through transfer in order, leaving the input object untouched.
         */
        fun <T, S> transform(
            pageObject: PageResponseDataObject<S>?,
            transfer: (S) -> T
        ): PageResponseDataObject<T>? {
            if (pageObject == null) return null
            val data = PageResponseDataObject<T>()
            data.pageNum = pageObject.pageNum
            data.pageSize = pageObject.pageSize
            data.size = pageObject.size
            data.total = pageObject.total
            data.isLastPage = pageObject.isLastPage
            data.list = pageObject.list.map (transfer)
            return data
        }
    }
}
