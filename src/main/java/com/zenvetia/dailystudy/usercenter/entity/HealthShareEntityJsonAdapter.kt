/*
 * Converts HealthShareEntity to and from a JSON object with eight keys. The values are strings,
 * boxed ints and boxed floats, and all of them are nullable. Reading clears one mask bit per key
 * found. When all eight are present, the public constructor is called. Otherwise a reflected
 * default-arguments constructor, cached on first use, gets the mask so that missing keys take
 * their defaults. Writing emits every key in a fixed order, matching the order of the options
 * list.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class HealthShareEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HealthShareEntity>() {
    /**
     * Indexes 0 to 7 here map to the when cases below, so reordering this list means renumbering
     * those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "nickname",
        "date",
        "eatKcal",
        "consume",
        "recommendKcal",
        "remainingKcal",
        "qr"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")

    /**
     * Boxed Int and Float types let eatKcal, consume, recommendKcal and remainingKcal hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "eatKcal")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "recommendKcal")

    /**
     * The reflected constructor is stored after the first fallback read. Racing threads may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorCache: Constructor<HealthShareEntity>? = null

    override fun fromJson(reader: JsonReader): HealthShareEntity {
        // Bits 0x1 through 0x80 stand for avatar, nickname, date, eatKcal, consume, recommendKcal,
        // remainingKcal and qr, in that order.
        var mask0 = -1
        var avatar: String? = null
        reader.beginObject()

        var date: String? = null
        var nickname: String? = null
        var eatKcal: Int? = null
        var consume: Int? = null
        var recommendKcal: Float? = null
        var remainingKcal: Float? = null
        var qr: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // There is no null check. An explicit JSON null is stored and still clears the
                    // bit, so the entity receives null instead of that field's default. The same
                    // holds for every key below.
                    avatar = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    eatKcal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    consume = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    recommendKcal = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    remainingKcal = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    qr = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its eight low bits cleared is -256. For example, a body without qr leaves bit
        // 0x80 set, which gives -128, so the else branch runs and qr takes its default.
        return if (mask0 == -256) {
            HealthShareEntity(
                avatar, nickname, date, eatKcal, consume, recommendKcal, remainingKcal, qr
            )
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<HealthShareEntity> = constructorCache.let {
                // The parameter types must match the entity's field order, followed by the int
                // mask and the marker type, or the lookup throws.
                it ?: HealthShareEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            }
            // The mask goes in the slot after the eight field values. The final null fills the
            // marker parameter.
            localConstructor.newInstance(
                avatar,
                nickname,
                date,
                eatKcal,
                consume,
                recommendKcal,
                remainingKcal,
                qr,
                mask0,
                null
            )
        }
    }

    /**
     * A null entity throws instead of writing JSON null. Otherwise all eight keys are written,
     * whatever their values.
     */
    override fun toJson(writer: JsonWriter, entity: HealthShareEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, entity.avatar)
        writer.name("nickname")
        stringAdapter.toJson(writer, entity.nickname)
        writer.name("date")
        stringAdapter.toJson(writer, entity.date)
        writer.name("eatKcal")
        intAdapter.toJson(writer, entity.eatKcal)
        writer.name("consume")
        intAdapter.toJson(writer, entity.consume)
        writer.name("recommendKcal")
        floatAdapter.toJson(writer, entity.recommendKcal)
        writer.name("remainingKcal")
        floatAdapter.toJson(writer, entity.remainingKcal)
        writer.name("qr")
        stringAdapter.toJson(writer, entity.qr)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the resulting text.
     */
    override fun toString(): String = StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("HealthShareEntity").append(')')
        }.toString()
}
