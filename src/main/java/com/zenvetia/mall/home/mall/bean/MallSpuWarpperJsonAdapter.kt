/*
 * Handles the outer JSON object that holds a categoryList, producing a MallSpuWarpper with Moshi.
 * The list elements are decoded by the adapter Moshi supplies for MallCategroyBean. That adapter
 * must in turn read each category's products, so one fromJson call here reads the whole nested
 * tree.
 */
package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MallSpuWarpperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MallSpuWarpper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("categoryList")

    private val categoryListAdapter: JsonAdapter<List<MallCategroyBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MallCategroyBean::class.java), emptySet(), "categoryList")

    override fun fromJson(reader: JsonReader): MallSpuWarpper {
        reader.beginObject()
        // No key is required: an absent categoryList or a JSON null leaves the wrapper with a null
        // list, and unknown keys are skipped.
        var categoryList: List<MallCategroyBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> categoryList = categoryListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MallSpuWarpper(categoryList = categoryList)
    }

    override fun toJson(writer: JsonWriter, warpper: MallSpuWarpper?) {
        // Passing null throws; wrapping the adapter with nullSafe() lets a null wrapper be written
        // as JSON null.
        if (warpper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryList")
        categoryListAdapter.toJson(writer, warpper.categoryList)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(")
                .append("MallSpuWarpper")
                .append(')')
                .toString()
    }
}
