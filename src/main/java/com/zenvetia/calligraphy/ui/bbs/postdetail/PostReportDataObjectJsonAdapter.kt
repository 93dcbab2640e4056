/*
 * Reads and writes PostReportDataObject, a report reason with an id and a name, as JSON with
 * Moshi. fromJson records in mask0 which of the two keys appeared. If both appeared it calls the
 * constructor directly; if one was missing it calls the defaults constructor, so that field takes
 * its declared default. toJson writes both keys.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostReportDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostReportDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reasonId", "reasonName")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "reasonId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "reasonName")

    @Volatile
    private var constructorRef: Constructor<PostReportDataObject>? = null

    override fun fromJson(reader: JsonReader): PostReportDataObject {
        var reasonId: Int? = null
        var reasonName: String? = null
        // Starts with every bit set; reasonId clears bit 0 and reasonName clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than reasonId and reasonName are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reasonId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    reasonName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared. With only reasonName present the mask is
        // 0xfffffffd, so reasonId falls back to its default through the reflective path.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostReportDataObject(
                reasonId = reasonId,
                reasonName = reasonName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                PostReportDataObject::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The looked-up constructor is kept in constructorRef and reused by later
                    // calls.
                    this.constructorRef = it
                }
            // Passing mask0 marks which fields are absent; null fills the marker parameter.
            return localConstructor.newInstance(
                reasonId,
                reasonName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostReportDataObject?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reasonId")
        intAdapter.toJson(writer, value_.reasonId)
        writer.name("reasonName")
        stringAdapter.toJson(writer, value_.reasonName)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("PostReportDataObject").append(')')
        }
}
