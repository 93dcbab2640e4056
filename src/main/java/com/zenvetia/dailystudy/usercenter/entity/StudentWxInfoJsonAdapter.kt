/*
 * Converts StudentWxInfo to and from a JSON object whose keys match its five property names.
 * fromJson walks the object once and routes each key, by its index in options, to the shared
 * string adapter. toJson writes the same keys in the same order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StudentWxInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StudentWxInfo>() {
    /**
     * The index order here is what the when branches in fromJson rely on: openId is 0, and so on
     * up to wxNumStatus at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "openId",
        "unionId",
        "wxHeadImg",
        "wxNikeName",
        "wxNumStatus"
    )

    /**
     * One String adapter serves all five fields, since they share a type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "openId"
    )

    override fun fromJson(reader: JsonReader): StudentWxInfo? {
        reader.beginObject()
        var openId: String? = null
        var unionId: String? = null
        var wxHeadImg: String? = null
        var wxNikeName: String? = null
        var wxNumStatus: String? = null
        // A key repeated in the input overwrites the earlier value, and a key never seen leaves
        // its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    openId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    unionId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    wxHeadImg = stringAdapter.fromJson(reader)
                }
                3 -> {
                    wxNikeName = stringAdapter.fromJson(reader)
                }
                4 -> {
                    wxNumStatus = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1, so the name is not one of the five; both its name
                    // and its value are consumed so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StudentWxInfo(
            openId,
            unionId,
            wxHeadImg,
            wxNikeName,
            wxNumStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: StudentWxInfo?) {
        // A null entity is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openId")
        stringAdapter.toJson(writer, value.openId)
        writer.name("unionId")
        stringAdapter.toJson(writer, value.unionId)
        writer.name("wxHeadImg")
        stringAdapter.toJson(writer, value.wxHeadImg)
        writer.name("wxNikeName")
        stringAdapter.toJson(writer, value.wxNikeName)
        writer.name("wxNumStatus")
        stringAdapter.toJson(writer, value.wxNumStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of the result: 21 for the prefix, 13 for the type name
        // and 1 for the parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("StudentWxInfo")
                .append(')')
        }
    }
}
