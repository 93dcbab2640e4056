/*
 * Converts ContentTimeSortDataObject to and from JSON with "name", "searchKey" and "list" keys
 * through Moshi. One String adapter serves both string fields, and a second adapter handles the
 * list of ContentTimeSortItemDataObject. On read, keys are matched by their position in the
 * options table, unknown keys are skipped and absent ones stay null. Writing emits the three keys
 * in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentTimeSortDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTimeSortDataObject>() {

    /**
     * selectName returns 0 for "name", 1 for "searchKey", 2 for "list" and -1 otherwise. The when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "searchKey", "list")

    /**
     * Also used for searchKey, since both fields are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listAdapter: JsonAdapter<List<ContentTimeSortItemDataObject>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentTimeSortItemDataObject::class.java),
        emptySet(), "list")

    override fun fromJson(reader: JsonReader): ContentTimeSortDataObject {
        var name: String? = null
        var searchKey: String? = null
        var list: List<ContentTimeSortItemDataObject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                // Reuses the shared String adapter, so searchKey follows the same rules as name.
                1 -> searchKey = stringAdapter.fromJson(reader)
                2 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentTimeSortDataObject(
            name = name,
            searchKey = searchKey,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentTimeSortDataObject?) {
        if (value == null) {
            // Refuses a null top-level value. Callers needing null output use nullSafe on this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("searchKey")
        stringAdapter.toJson(writer, value.searchKey)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact output length: 21 for the prefix, 25 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ContentTimeSortDataObject").append(')')
    }
}
