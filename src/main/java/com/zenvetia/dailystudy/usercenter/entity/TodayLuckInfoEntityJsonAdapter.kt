/*
 * Converts TodayLuckInfoEntity to and from a JSON object with five nullable string keys and one
 * required integer, isEffective. fromJson accepts the keys in any order and skips unknown ones. It
 * fails when isEffective is null or absent, so every successful result carries a number for it.
 * toJson writes all six keys back through the same two adapters.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TodayLuckInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TodayLuckInfoEntity>() {
    /**
     * Positions 0 to 4 are the string keys and 5 is isEffective; the when in fromJson depends on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "luckyColor", "luckyNumber", "luckyFood",
        "fortunePosition", "romanticPosition", "isEffective"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "luckyColor"
    )

    /**
     * Bound to the primitive int type, matching the non-null value that is passed to the
     * constructor.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "isEffective"
    )

    override fun fromJson(reader: JsonReader): TodayLuckInfoEntity? {
        reader.beginObject()
        var luckyColor: String? = null
        var luckyNumber: String? = null
        var luckyFood: String? = null
        var fortunePosition: String? = null
        var romanticPosition: String? = null
        // Kept nullable only to tell a missing key apart from a value that was read; it is checked
        // before construction.
        var isEffective: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so {"isEffective":1,"extra":[1,2]} still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    luckyColor = stringAdapter.fromJson(reader)
                }
                1 -> {
                    luckyNumber = stringAdapter.fromJson(reader)
                }
                2 -> {
                    luckyFood = stringAdapter.fromJson(reader)
                }
                3 -> {
                    fortunePosition = stringAdapter.fromJson(reader)
                }
                4 -> {
                    romanticPosition = stringAdapter.fromJson(reader)
                }
                5 -> {
                    isEffective = intAdapter.fromJson(reader)
                    // An explicit null for isEffective is rejected here, with an error naming both
                    // the property and the JSON key.
                    if (isEffective == null) {
                        throw Util.unexpectedNull(
                            "isEffective",
                            "isEffective", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the object ended without an isEffective key. For example,
        // {"luckyColor":"red"} fails here even though every string field is optional.
        if (isEffective == null) {
            throw Util.missingProperty("isEffective", "isEffective", reader)
        }
        return TodayLuckInfoEntity(
            luckyColor,
            luckyNumber,
            luckyFood,
            fortunePosition,
            romanticPosition,
            isEffective
        )
    }

    override fun toJson(writer: JsonWriter, value: TodayLuckInfoEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("luckyColor")
        stringAdapter.toJson(writer, value.luckyColor)
        writer.name("luckyNumber")
        stringAdapter.toJson(writer, value.luckyNumber)
        writer.name("luckyFood")
        stringAdapter.toJson(writer, value.luckyFood)
        writer.name("fortunePosition")
        stringAdapter.toJson(writer, value.fortunePosition)
        writer.name("romanticPosition")
        stringAdapter.toJson(writer, value.romanticPosition)
        writer.name("isEffective")
        intAdapter.toJson(writer, value.isEffective)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 for the prefix, 19 for the type name and 1 for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
                .append("TodayLuckInfoEntity")
                .append(')')
        }
    }
}
