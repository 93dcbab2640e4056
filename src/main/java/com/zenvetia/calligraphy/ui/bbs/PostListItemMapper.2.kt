package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject

object PostListItemMapper : (PostListEntityObject) -> PostItem {
    override fun invoke(it: PostListEntityObject): PostItem {
        // Throws NullPointerException when fromEntity returns null for an entity.
        return PostItem.Companion.fromEntity(it)!!
    }
}
