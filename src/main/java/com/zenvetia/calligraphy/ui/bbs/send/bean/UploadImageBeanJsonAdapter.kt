/*
 * Converts UploadImageBean to and from a JSON object with seven keys. One adapter serves the three
 * Int fields and one serves the two nullable String fields, while linkUrl gets its own non-null
 * String adapter. fromJson collects values in locals, skips unknown keys and requires only
 * linkUrl. It passes every field to the constructor, so no default arguments are involved. toJson
 * writes all seven keys back in the same order, including the nullable ones.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import java.util.Objects

class UploadImageBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<UploadImageBean>() {
    /**
     * The positions of these names are the cases in fromJson's when, so reordering the names
     * requires reordering the cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("height", "linkType", "linkUrl", "name", "ratio", "size", "width")
    /**
     * Uses the boxed Int type so that a JSON null reads as null for height, size and width.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "linkType")
    private val linkUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "linkUrl")
    private val ratioAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ratio")

    override fun fromJson(reader: JsonReader): UploadImageBean {
        var height: Int? = null
        var linkType: String? = null
        var linkUrl: String? = null
        var name: String? = null
        var ratio: Double? = null
        var size: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    height = intAdapter.fromJson(reader)
                }
                1 -> {
                    linkType = stringAdapter.fromJson(reader)
                }
                2 -> {
                    linkUrl = linkUrlAdapter.fromJson(reader)
                    // Catches an explicit JSON null for linkUrl here. An absent key is caught
                    // after endObject by missingProperty.
                    if (linkUrl == null) {
                        throw Util.unexpectedNull(
                            "linkUrl", "linkUrl", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                }
                4 -> {
                    ratio = ratioAdapter.fromJson(reader)
                }
                5 -> {
                    size = intAdapter.fromJson(reader)
                }
                6 -> {
                    width = intAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"height":10} ends with linkUrl still null and fails here, while the other
        // fields simply stay null.
        if (linkUrl == null) {
            throw Util.missingProperty("linkUrl", "linkUrl", reader)
        }
        return UploadImageBean(height, linkType, linkUrl, name, ratio, size, width)
    }

    override fun toJson(writer: JsonWriter, value: UploadImageBean?) {
        // A null value throws NullPointerException with this message, so callers that need JSON
        // null must wrap the adapter in nullSafe().
        Objects.requireNonNull(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value!!.height)
        writer.name("linkType")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("linkUrl")
        linkUrlAdapter.toJson(writer, value.linkUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ratio")
        ratioAdapter.toJson(writer, value.ratio)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(")
            append("UploadImageBean")
            append(')')
        }.toString()
    }
}
