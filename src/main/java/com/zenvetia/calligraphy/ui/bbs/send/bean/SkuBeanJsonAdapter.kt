/*
 * Converts SkuBean to and from JSON through Moshi, with two required strings and an optional list
 * whose elements go to the adapter Moshi supplies for SkuCategoryBean. fromJson gathers values
 * into nullable locals and ignores unknown keys. Only after the closing brace does it check that
 * both strings were present, then it calls the constructor. toJson writes the three keys in the
 * same order as options.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SkuBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SkuBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skuType", "skuTypeName",
            "list")

    private val skuTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "skuType")

    /**
     * Built from the parameterized type List<SkuCategoryBean>, so each element is handed to the
     * SkuCategoryBean adapter. The type is nullable, so a JSON null for the list is accepted.
     */
    private val listAdapter: JsonAdapter<List<SkuCategoryBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SkuCategoryBean::class.java),
            emptySet(), "list")

    /**
     * Capacity 29 is 21 characters of "GeneratedJsonAdapter(", 7 of "SkuBean" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("SkuBean").append(')')
    }

    override fun fromJson(reader: JsonReader): SkuBean {
        var skuType: String? = null
        var skuTypeName: String? = null
        var list: List<SkuCategoryBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // skuTypeAdapter is shared by skuType and skuTypeName, and a null result for
                    // either aborts the parse with unexpectedNull.
                    skuType = skuTypeAdapter.fromJson(reader) ?: throw unexpectedNull("skuType",
                            "skuType", reader)
                }
                1 -> {
                    skuTypeName = skuTypeAdapter.fromJson(reader) ?:
                            throw unexpectedNull("skuTypeName", "skuTypeName", reader)
                }
                2 -> {
                    list = listAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing skuType or skuTypeName raises missingProperty. list is passed through as read,
        // so an absent or null list reaches the constructor as null.
        return SkuBean(
            skuType = skuType ?: throw missingProperty("skuType", "skuType", reader),
            skuTypeName = skuTypeName ?: throw missingProperty("skuTypeName", "skuTypeName", reader),
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value: SkuBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skuType")
        skuTypeAdapter.toJson(writer, value.skuType)
        writer.name("skuTypeName")
        skuTypeAdapter.toJson(writer, value.skuTypeName)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
