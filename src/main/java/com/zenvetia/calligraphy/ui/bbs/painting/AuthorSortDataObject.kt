/*
 * A named author group with its list of items. PaintingCategoryViewModel picks the group whose
 * name equals the selected author.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class AuthorSortDataObject(
    var name: String? = null,
    var list: List<AuthorSortItemDataObject>? = null,
) : IKeepEntity
