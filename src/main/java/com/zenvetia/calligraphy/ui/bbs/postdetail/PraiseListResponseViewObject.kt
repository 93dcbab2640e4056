/*
 * Turns one page of liker entities from a paged response into view rows, with its page number and
 * last-page flag; a null response gives null rather than an empty page.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject

data class PraiseListResponseViewObject(
        var resultList: List<PostPraiseListViewObject> = listOf(),
        var page: Int = 0,
        var isLastPage: Boolean = false
) {
    companion object {
        fun fromResponse(response: PageResponseDataObject<PostPraiseListEntityObject>?): PraiseListResponseViewObject? {
            if (response == null) {
                return null
            }
            val result = PraiseListResponseViewObject()
            // Rows keep the order of response.list.
            result.resultList = PostPraiseListViewObject.fromEntityList(response.list)
            result.page = response.pageNum
            result.isLastPage = response.isLastPage
            return result
        }
    }
}
