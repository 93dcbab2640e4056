/*
 * Converts AuthorSortItemDataObject to and from a JSON object with an "index" string and a "list"
 * of strings through Moshi. Keys are matched by their position in the options table, missing keys
 * leave the fields null, and unknown keys are skipped. Writing emits index and then list in a
 * fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthorSortItemDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorSortItemDataObject>() {

    /**
     * Position in this table is the selectName result: 0 for "index", 1 for "list".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "list")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "index")

    /**
     * Built for List<String> so that each element is read and written as a JSON string.
     */
    private val listAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): AuthorSortItemDataObject {
        var index: String? = null
        var list: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are accepted in any order. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> index = stringAdapter.fromJson(reader)
                1 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value, including nested objects or arrays, are
                    // consumed before the loop checks for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthorSortItemDataObject(
            index = index,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorSortItemDataObject?) {
        // A null top-level value throws here. Wrapping with nullSafe lets null be written instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value.index)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity of 46 matches the output: a prefix of 21 characters, a type name of 24 and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AuthorSortItemDataObject").append(')')
    }
}
