/*
 * Converts BMIData to and from JSON objects with Moshi. fromJson matches each name against a fixed
 * options table and reads its value with a delegate adapter for its type. It also clears one bit
 * of a mask for every known name it sees. When all eleven names were seen, it calls the normal
 * constructor. Otherwise it calls a reflective constructor that takes the mask, so BMIData fills
 * in its own defaults. toJson writes all eleven names in the same order as the table.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BMIDataJsonAdapter(moshi: Moshi) : JsonAdapter<BMIData>() {
    /**
     * Order matters: selectName returns the index into this list, and index i clears mask bit 1
     * shl i in fromJson. Adding or reordering a name means updating both the when branches and the
     * bit values.
     */
    private val options = JsonReader.Options.of("memberId", "createTime", "gender", "birth", "height",
        "weight", "bmi", "bmr", "nickName", "save", "type")

    /**
     * Shared by memberId, gender, bmr and save, not only the field named in the call.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "memberId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "createTime")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "height")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nickName")

    /**
     * Non-null delegate used only for type, the one field that cannot hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    /**
     * Holds the reflective constructor after the first partial object needs it. Two threads racing
     * may both look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BMIData>? = null

    override fun fromJson(reader: JsonReader): BMIData {
        reader.beginObject()
        var memberId: Int? = null
        var createTime: Long? = null
        var gender: Int? = null
        var birth: Long? = null
        var height: Float? = null
        var weight: Float? = null
        var bmi: Float? = null
        var bmr: Int? = null
        var nickName: String? = null
        var save: Int? = null
        // Starts at 0 rather than null so the reflective path has a value for the primitive int
        // parameter when type is absent. Bit 10 then stays set, and BMIData uses its default
        // instead of this 0.
        var type: Int? = 0
        // All bits start set, and each name read clears its bit, so a set bit means that name
        // never appeared. A name present with a JSON null still clears its bit and keeps the null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    memberId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    createTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    birth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    height = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    weight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    bmi = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    bmr = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    save = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // A JSON null for type throws a JsonDataException naming the field instead of
                    // storing null.
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                    mask0 = mask0 and 1024.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 10 cleared is -2048, so this holds only when every name appeared.
        // Example: if only type is missing, bit 10 stays set, mask0 is -1024, and the else branch
        // runs.
        return if (mask0 == -2048) {
            BMIData(
                memberId = memberId,
                createTime = createTime,
                gender = gender,
                birth = birth,
                height = height,
                weight = weight,
                bmi = bmi,
                bmr = bmr,
                nickName = nickName,
                save = save,
                type = type!!
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults per the mask
            val localConstructor = this.constructorRef ?: BMIData::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the field order, then the mask that tells BMIData which parameters
            // to default, then null for the marker slot.
            localConstructor.newInstance(
                memberId,
                createTime,
                gender,
                birth,
                height,
                weight,
                bmi,
                bmr,
                nickName,
                save,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BMIData?) {
        // Null input is rejected; callers needing null support must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name is passed to the writer on every call, null values too; whether nulls appear
        // in the output is up to the writer.
        writer.beginObject()
        writer.name("memberId")
        nullableIntAdapter.toJson(writer, value_.memberId)

        writer.name("createTime")
        nullableLongAdapter.toJson(writer, value_.createTime)

        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)

        writer.name("birth")
        nullableLongAdapter.toJson(writer, value_.birth)

        writer.name("height")
        nullableFloatAdapter.toJson(writer, value_.height)

        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value_.weight)

        writer.name("bmi")
        nullableFloatAdapter.toJson(writer, value_.bmi)

        writer.name("bmr")
        nullableIntAdapter.toJson(writer, value_.bmr)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)

        writer.name("save")
        nullableIntAdapter.toJson(writer, value_.save)

        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 equals the result length: 21 characters of prefix, 7 for BMIData and 1
        // closing parenthesis.
        val sb = StringBuilder(29)
         return sb.append("GeneratedJsonAdapter(").append( "BMIData").append(')').toString()
    }
}
