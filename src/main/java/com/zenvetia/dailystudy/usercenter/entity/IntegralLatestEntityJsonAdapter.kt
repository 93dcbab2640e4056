/*
 * Converts IntegralLatestEntity to and from a JSON object holding two nullable strings, createTime
 * and remark, with one shared String adapter. Reading marks each key found in a mask. When both
 * are present, the public constructor runs. Otherwise a cached, reflected default-arguments
 * constructor uses the mask to apply defaults for the missing ones.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class IntegralLatestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<IntegralLatestEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createTime", "remark"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createTime")

    @Volatile
    private var constructorCache: Constructor<IntegralLatestEntity>? = null

    override fun fromJson(reader: JsonReader): IntegralLatestEntity {
        // Bit 0x1 marks createTime and bit 0x2 marks remark. An explicit null still clears the
        // bit.
        var mask0 = -1
        var createTime: String? = null
        reader.beginObject()

        var remark: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    createTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    remark = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared. If only createTime arrived, the mask is -3, so
        // remark's bit stays set and remark takes its default.
        return if (mask0 == -4) {
            IntegralLatestEntity(
                createTime, remark
            )
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<IntegralLatestEntity> = constructorCache.let {
                // The reflected constructor is cached. Racing first calls may each look it up, and
                // the last write is kept.
                it ?: IntegralLatestEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(createTime, remark, mask0, null)
        }
    }

    /**
     * A null entity throws. Otherwise both keys are written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, entity: IntegralLatestEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("createTime")
        stringAdapter.toJson(writer, entity.createTime)
        writer.name("remark")
        stringAdapter.toJson(writer, entity.remark)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the length of the text built here.
     */
    override fun toString(): String = StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").append("IntegralLatestEntity").append(')')
        }.toString()
}
