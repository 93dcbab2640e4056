/*
 * Moshi adapter for RespDataGsonObj that maps the JSON keys code, data and msg to the matching
 * constructor parameters. Every field is nullable, so no key is required and an absent key leaves
 * null. Keys other than these three are skipped.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "RedundantExplicitType")
class RespDataGsonObjJsonAdapter(moshi: Moshi) :
        JsonAdapter<RespDataGsonObj>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg")

    @Suppress("RemoveExplicitTypeArguments")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "code")

    @Suppress("RemoveExplicitTypeArguments")
    private val jsonElementAdapter: JsonAdapter<JsonElement?> = moshi.adapter<JsonElement?>(JsonElement::class.java,
      emptySet(), "data")

    @Suppress("RemoveExplicitTypeArguments")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "msg")

    override fun fromJson(reader: JsonReader): RespDataGsonObj {
        var code: Int? = null
        var data: JsonElement? = null
        var msg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, so 0, 1 and 2 are code, data and msg. If a
            // key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> code = integerAdapter.fromJson(reader)
                1 -> data = jsonElementAdapter.fromJson(reader)
                2 -> msg = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespDataGsonObj(
            code = code,
            data = data,
            msg = msg
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespDataGsonObj?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written every time, in the same order as options.
        writer.beginObject()
        writer.name("code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("data")
        jsonElementAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RespDataGsonObj").append(')')
    }
}
