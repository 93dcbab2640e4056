package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

/**
 * Usable wherever a mapping function is expected; throws if fromEntity returns null.
 * (PostListViewObject is PostItem.)
 */
object PostListItemMapper : (PostListEntityObject) -> PostListViewObject {

    override fun invoke(it: PostListEntityObject): PostItem {
        // Throws NullPointerException when fromEntity returns null for an entity.
        return PostItem.Companion.fromEntity(it)!!
    }
}
