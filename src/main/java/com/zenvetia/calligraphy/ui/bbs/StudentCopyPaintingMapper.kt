/*
 * Turns each entity from the student copy list into a PostItem, throwing if PostItem.fromEntity
 * returns null.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject

object StudentCopyPaintingMapper : (PostListEntityObject) -> PostItem {
    override fun invoke(it: PostListEntityObject): PostItem {
        return PostItem.fromEntity(it)!!
    }
}
