/*
 * Reads and writes AuthorSortDataObject as a JSON object with "name" and "list" keys through
 * Moshi. The string goes to a String adapter, and the list goes to an adapter for a List of
 * AuthorSortItemDataObject, both obtained from the same Moshi instance. Both fields are optional
 * on read and stay null when absent.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthorSortDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorSortDataObject>() {

    /**
     * selectName returns the position in this table: 0 for "name", 1 for "list", and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listAdapter: JsonAdapter<List<AuthorSortItemDataObject>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuthorSortItemDataObject::class.java),
        emptySet(), "list")

    override fun fromJson(reader: JsonReader): AuthorSortDataObject {
        var name: String? = null
        var list: List<AuthorSortItemDataObject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthorSortDataObject(
            name = name,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorSortDataObject?) {
        if (value == null) {
            // A null top-level value is rejected here. Callers that need null output wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals the output length: 21 characters of prefix, 20 for the type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AuthorSortDataObject").append(')')
    }
}
