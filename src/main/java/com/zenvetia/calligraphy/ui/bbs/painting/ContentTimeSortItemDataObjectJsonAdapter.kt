/*
 * Converts ContentTimeSortItemDataObject to and from JSON with "name", "cover" and "type" keys
 * through Moshi. The two strings go through one shared String adapter and the type goes through an
 * Int adapter. On read, keys are matched by their position in the options table, unknown keys are
 * skipped and absent keys leave null constructor arguments.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentTimeSortItemDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTimeSortItemDataObject>() {

    /**
     * Positions map to the branches below: 0 for name, 1 for cover, 2 for type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "cover", "type")

    /**
     * Shared by the name and cover fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests the boxed Integer adapter rather than the primitive int one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ContentTimeSortItemDataObject {
        var name: String? = null
        var cover: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can appear in any order, and a later duplicate replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> cover = stringAdapter.fromJson(reader)
                2 -> type = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value so that the next hasNext check sees the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentTimeSortItemDataObject(
            name = name,
            cover = cover,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentTimeSortItemDataObject?) {
        if (value == null) {
            // A null top-level value throws. Wrap with nullSafe to allow writing null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity of 51 matches the output: a prefix of 21 characters, a type name of 29 and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ContentTimeSortItemDataObject").append(')')
    }
}
