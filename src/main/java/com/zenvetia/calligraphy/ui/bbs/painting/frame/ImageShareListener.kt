package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean

/**
 * What the share-to-topic dialogs report: the text and category to share, or that the category
 * choice was cancelled.
 */
interface ImageShareListener {
    fun onShare(content: String, cate: SkuBean)

    fun onCancel()
}
