/*
 * Turns each entity from the thumbs-up list into a PostItem, throwing if PostItem.fromEntity
 * returns null.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject

object MyPraiseOtherWorkMapper: (PostListEntityObject) -> PostItem {
    override fun invoke(entity: PostListEntityObject): PostItem {
        return PostItem.fromEntity(entity)!!
    }
}
