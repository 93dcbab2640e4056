package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

/**
 * Usable wherever a mapping function is expected; throws if fromEntity returns null.
 */
private object PostListItemMapper : (PostListEntityObject) -> PostListViewObject {

    override fun invoke(it: PostListEntityObject): PostListViewObject =
        PostListViewObject.fromEntity(it)!!
}
