/*
 * A Moshi-serializable category that holds a name and a raw relation JSON string, and builds its
 * item list from that string on demand. The list is parsed the first time it is asked for and kept
 * in a property outside the constructor.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenvetia.calligraphy.base.IKeepEntity
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class PaintingCategoryDataObject(
    var categoryName: String? = "",
    var relationJsonStr: String? = null,
) : IKeepEntity {
    /**
     * This property is declared in the body, not the constructor, so the data class's equals,
     * hashCode, toString and copy all leave it out.
     */
    var categorys: List<PaintingCategoryItemDataObject> = emptyList()

    /**
     * Parses the "searchText" array of [relationJsonStr] into [categorys] while it is still empty.
     */
    fun getCategoryList(): List<PaintingCategoryItemDataObject> {
        // While the list is still empty, every call parses again. This includes a string with an
        // empty "searchText" array and a parse that failed before.
        if (categorys.isNullOrEmpty()) {
            try {
                val listType = Types.newParameterizedType(
                    List::class.java,
                    PaintingCategoryItemDataObject::class.java
                )
                val adapter = Moshi.Builder().build().adapter<List<PaintingCategoryItemDataObject>?>(listType)
                // Any exception during parsing, including one from a null or malformed
                // relationJsonStr, is caught and printed, and categorys keeps its earlier value.
                categorys = adapter.fromJson(JSONObject(relationJsonStr).optJSONArray("searchText").toString()) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return categorys
    }

}
