/*
 * Holds the counts that PaintingDetailViewModel.refreshStatus reads. isLike equal to 1 means
 * liked; any other value means not liked.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingPraiseCommentCountDataObject(
    var visitNum: Int? = null,
    var commentNum: Int? = null,
    var thumbsupNum: Int? = null,
    var isLike: Int? = null,
) : IKeepEntity
