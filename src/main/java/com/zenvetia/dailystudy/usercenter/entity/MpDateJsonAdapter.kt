/*
 * Converts MpDate to and from a JSON object with four optional string fields: year, month, day and
 * hour. All four go through one String adapter fetched from Moshi. A missing key and a JSON null
 * both leave the field null, and unknown keys are skipped.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MpDateJsonAdapter(moshi: Moshi) : JsonAdapter<MpDate>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("year", "month", "day",
            "hour")

    
    /**
     * Nullable String adapter shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "year")

    
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("MpDate").append(')')
    }

    
    override fun fromJson(reader: JsonReader): MpDate {
        var year: String? = null
        var month: String? = null
        var day: String? = null
        var hour: String? = null

        reader.beginObject()
        // No mask is kept: every field is nullable and passed explicitly, so a missing key becomes
        // null and never falls back to a constructor default.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> year = stringAdapter.fromJson(reader)
                1 -> month = stringAdapter.fromJson(reader)
                2 -> day = stringAdapter.fromJson(reader)
                3 -> hour = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MpDate(
                year = year,
                month = month,
                day = day,
                hour = hour
        )
    }

    
    /**
     * All four names are written in year, month, day, hour order; null fields go through the
     * adapter as null.
     */
    override fun toJson(writer: JsonWriter, value_: MpDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("year")
        stringAdapter.toJson(writer, value_.year)
        writer.name("month")
        stringAdapter.toJson(writer, value_.month)
        writer.name("day")
        stringAdapter.toJson(writer, value_.day)
        writer.name("hour")
        stringAdapter.toJson(writer, value_.hour)
        writer.endObject()
    }
}
