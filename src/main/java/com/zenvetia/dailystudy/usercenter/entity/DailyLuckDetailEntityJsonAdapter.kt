/*
 * Converts DailyLuckDetailEntity to and from JSON objects through Moshi. The constructor gets one
 * Int adapter and one nullable String adapter from the given Moshi, and every field value in both
 * directions goes through one of them. fromJson matches each key against the options table and
 * holds values in locals. It builds the entity only after the object closes, so any required
 * number that never appeared is caught at the end. toJson writes all nineteen keys back in the
 * order of that table.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 每日运势
 */
class DailyLuckDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DailyLuckDetailEntity>() {
    /**
     * Key table for selectName. A name's position in this list is the index matched by fromJson's
     * when, so reordering or inserting a name means renumbering those branches; for example
     * birthYear is 0 and sex is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthYear", "birthMonth", "birthDay", "birthHour", "lunarDate", "sex", "nowDate", "masterGold", "branchGold", "luckyColor", "luckyColorDesc", "luckyNumber", "luckyNumberDesc", "luckyFood", "luckyFoodDesc", "fortunePosition", "fortunePositionDesc", "romanticPosition", "romanticPositionDesc")
    /**
     * Shared by the five numeric fields: birthYear, birthMonth, birthDay, birthHour and sex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "birthYear")
    /**
     * Shared by the fourteen text fields and typed as nullable, so a JSON null is kept as null
     * rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lunarDate")

    /**
     * The builder capacity 43 equals the result's length: 21 characters for the prefix, 21 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(43).append("GeneratedJsonAdapter(").append("DailyLuckDetailEntity").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DailyLuckDetailEntity {
        reader.beginObject()
        // Each local starts as null, so a required value still null after the loop means its key
        // never appeared; a key given twice keeps its last value.
        var birthYear: Int? = null
        var birthMonth: Int? = null
        var birthDay: Int? = null
        var birthHour: Int? = null
        var lunarDate: String? = null
        var sex: Int? = null
        var nowDate: String? = null
        var masterGold: String? = null
        var branchGold: String? = null
        var luckyColor: String? = null
        var luckyColorDesc: String? = null
        var luckyNumber: String? = null
        var luckyNumberDesc: String? = null
        var luckyFood: String? = null
        var luckyFoodDesc: String? = null
        var fortunePosition: String? = null
        var fortunePositionDesc: String? = null
        var romanticPosition: String? = null
        var romanticPositionDesc: String? = null
        // Reads name/value pairs until the object's closing brace; selectName returns the key's
        // index in options, or -1 for any other key.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    /* Unknown name, skip it. */
                    reader.skipName()
                    // Skips the unmatched name and then its whole value, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
                // Required number: if the adapter yields null, parsing fails at once with
                // unexpectedNull naming the key, instead of waiting for the end of the object.
                0 -> {
                    /* Non-null value for 'birthYear' was found to be null. */
                    birthYear = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthYear", "birthYear", reader)
                }
                1 -> {
                    /* Non-null value for 'birthMonth' was found to be null. */
                    birthMonth = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthMonth", "birthMonth", reader)
                }
                2 -> {
                    /* Non-null value for 'birthDay' was found to be null. */
                    birthDay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDay", "birthDay", reader)
                }
                3 -> {
                    /* Non-null value for 'birthHour' was found to be null. */
                    birthHour = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthHour", "birthHour", reader)
                }
                // Text fields accept both an explicit null and an absent key, and either way the
                // local stays null.
                4 -> {
                    lunarDate = this.stringAdapter.fromJson(reader)
                }
                5 -> {
                    /* Non-null value for 'sex' was found to be null. */
                    sex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                }
                6 -> {
                    nowDate = this.stringAdapter.fromJson(reader)
                }
                7 -> {
                    masterGold = this.stringAdapter.fromJson(reader)
                }
                8 -> {
                    branchGold = this.stringAdapter.fromJson(reader)
                }
                9 -> {
                    luckyColor = this.stringAdapter.fromJson(reader)
                }
                10 -> {
                    luckyColorDesc = this.stringAdapter.fromJson(reader)
                }
                11 -> {
                    luckyNumber = this.stringAdapter.fromJson(reader)
                }
                12 -> {
                    luckyNumberDesc = this.stringAdapter.fromJson(reader)
                }
                13 -> {
                    luckyFood = this.stringAdapter.fromJson(reader)
                }
                14 -> {
                    luckyFoodDesc = this.stringAdapter.fromJson(reader)
                }
                15 -> {
                    fortunePosition = this.stringAdapter.fromJson(reader)
                }
                16 -> {
                    fortunePositionDesc = this.stringAdapter.fromJson(reader)
                }
                17 -> {
                    romanticPosition = this.stringAdapter.fromJson(reader)
                }
                18 -> {
                    romanticPositionDesc = this.stringAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace is consumed before validation, so a missing-property error is raised
        // with the reader positioned after the whole object.
        reader.endObject()
        // Absent required numbers throw missingProperty here, checked in the order birthYear,
        // birthMonth, birthDay, birthHour, sex; for example an input holding only birthYear fails
        // on birthMonth. Named arguments keep this list independent of the constructor's parameter
        // order.
        return DailyLuckDetailEntity(
            birthYear = birthYear ?: throw Util.missingProperty("birthYear", "birthYear", reader),
            birthMonth = birthMonth ?: throw Util.missingProperty("birthMonth", "birthMonth", reader),
            birthDay = birthDay ?: throw Util.missingProperty("birthDay", "birthDay", reader),
            birthHour = birthHour ?: throw Util.missingProperty("birthHour", "birthHour", reader),
            sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
            lunarDate = lunarDate,
            nowDate = nowDate,
            masterGold = masterGold,
            branchGold = branchGold,
            luckyColor = luckyColor,
            luckyColorDesc = luckyColorDesc,
            luckyNumber = luckyNumber,
            luckyNumberDesc = luckyNumberDesc,
            luckyFood = luckyFood,
            luckyFoodDesc = luckyFoodDesc,
            fortunePosition = fortunePosition,
            fortunePositionDesc = fortunePositionDesc,
            romanticPosition = romanticPosition,
            romanticPositionDesc = romanticPositionDesc
        )
    }

    /**
     * Writes one object holding all nineteen keys in the order of options; a null entity is
     * refused rather than written as JSON null, which leaves that case to a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DailyLuckDetailEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthYear")
        this.intAdapter.toJson(writer, value_.birthYear)
        writer.name("birthMonth")
        this.intAdapter.toJson(writer, value_.birthMonth)
        writer.name("birthDay")
        this.intAdapter.toJson(writer, value_.birthDay)
        writer.name("birthHour")
        this.intAdapter.toJson(writer, value_.birthHour)
        writer.name("lunarDate")
        // Nullable text values go to the string adapter unchanged, so a null property is passed on
        // to the writer as a null value rather than skipped here.
        this.stringAdapter.toJson(writer, value_.lunarDate)
        writer.name("sex")
        this.intAdapter.toJson(writer, value_.sex)
        writer.name("nowDate")
        this.stringAdapter.toJson(writer, value_.nowDate)
        writer.name("masterGold")
        this.stringAdapter.toJson(writer, value_.masterGold)
        writer.name("branchGold")
        this.stringAdapter.toJson(writer, value_.branchGold)
        writer.name("luckyColor")
        this.stringAdapter.toJson(writer, value_.luckyColor)
        writer.name("luckyColorDesc")
        this.stringAdapter.toJson(writer, value_.luckyColorDesc)
        writer.name("luckyNumber")
        this.stringAdapter.toJson(writer, value_.luckyNumber)
        writer.name("luckyNumberDesc")
        this.stringAdapter.toJson(writer, value_.luckyNumberDesc)
        writer.name("luckyFood")
        this.stringAdapter.toJson(writer, value_.luckyFood)
        writer.name("luckyFoodDesc")
        this.stringAdapter.toJson(writer, value_.luckyFoodDesc)
        writer.name("fortunePosition")
        this.stringAdapter.toJson(writer, value_.fortunePosition)
        writer.name("fortunePositionDesc")
        this.stringAdapter.toJson(writer, value_.fortunePositionDesc)
        writer.name("romanticPosition")
        this.stringAdapter.toJson(writer, value_.romanticPosition)
        writer.name("romanticPositionDesc")
        this.stringAdapter.toJson(writer, value_.romanticPositionDesc)
        writer.endObject()
    }
}
