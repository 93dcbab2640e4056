/*
 * Turns one nullable page of post-detail comments into a view object, mapping its list through
 * PostDetailCommentListViewObject.fromEntityList and copying the page number and last-page flag
 * unchanged.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject

data class CommentListResponseViewObject(
    val resultListPostDetail: List<PostDetailCommentListViewObject>,
    val page: Int,
    val isLastPage: Boolean,
) {
    companion object {
        fun fromPageResponse(pageResponse: PageResponseDataObject<CommentListEntityObject>?): CommentListResponseViewObject? {
            // A null response yields null, not an empty page, so callers must handle the missing
            // case themselves.
            pageResponse ?: return null
            return CommentListResponseViewObject(
                resultListPostDetail = PostDetailCommentListViewObject.fromEntityList(pageResponse.list),
                page = pageResponse.pageNum,
                isLastPage = pageResponse.isLastPage,
            )
        }
    }
}
