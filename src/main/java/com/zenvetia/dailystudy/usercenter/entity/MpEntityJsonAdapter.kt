/*
 * Converts MpEntity to and from a JSON object that holds six nested MpDate objects under the keys
 * qz, gl, ny, wx, tg and dz. Each nested value is handed to the MpDate adapter that Moshi
 * supplies, so this class only routes keys to fields. Absent keys and JSON nulls leave a field
 * null, unknown keys are skipped, and toJson writes all six keys in the same order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MpEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MpEntity>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("qz", "gl", "ny", "wx",
            "tg", "dz")

    
    /**
     * Fetched once and shared by all six properties; a nested JSON null yields a null MpDate.
     */
    private val mpDateAdapter: JsonAdapter<MpDate?> = moshi.adapter<MpDate?>(MpDate::class.java,
            kotlin.collections.emptySet(), "qz")

    
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MpEntity").append(')')
    }

    
    override fun fromJson(reader: JsonReader): MpEntity {
        var qz: MpDate? = null
        var gl: MpDate? = null
        var ny: MpDate? = null
        var wx: MpDate? = null
        var tg: MpDate? = null
        var dz: MpDate? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch passes the reader to mpDateAdapter while it is positioned at the nested
            // value. That adapter consumes the whole sub-object before the loop reads the next
            // name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> qz = mpDateAdapter.fromJson(reader)
                1 -> gl = mpDateAdapter.fromJson(reader)
                2 -> ny = mpDateAdapter.fromJson(reader)
                3 -> wx = mpDateAdapter.fromJson(reader)
                4 -> tg = mpDateAdapter.fromJson(reader)
                5 -> dz = mpDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys are passed as null explicitly, so any constructor defaults are not used.
        return MpEntity(
                qz = qz,
                gl = gl,
                ny = ny,
                wx = wx,
                tg = tg,
                dz = dz
        )
    }

    
    /**
     * Throws on a null entity; null dates are passed to mpDateAdapter as null.
     */
    override fun toJson(writer: JsonWriter, value_: MpEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qz")
        mpDateAdapter.toJson(writer, value_.qz)
        writer.name("gl")
        mpDateAdapter.toJson(writer, value_.gl)
        writer.name("ny")
        mpDateAdapter.toJson(writer, value_.ny)
        writer.name("wx")
        mpDateAdapter.toJson(writer, value_.wx)
        writer.name("tg")
        mpDateAdapter.toJson(writer, value_.tg)
        writer.name("dz")
        mpDateAdapter.toJson(writer, value_.dz)
        writer.endObject()
    }
}
