/*
 * Converts DepositDetailEntity to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table by index and reads the value with one of three delegate adapters. It also
 * records in a bit mask which defaulted fields were present. It then builds the entity with the
 * plain constructor or, when a default is needed, through a cached reflective constructor that
 * takes the mask. toJson writes all ten fields in declaration order.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class DepositDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DepositDetailEntity>() {

    /**
     * Order matters here. selectName returns an index into this list, and the when branches in
     * fromJson are keyed to these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "livePicUrl",
        "depositNo",
        "depositAmount",
        "remark",
        "mchName",
        "expireTime",
        "currentTime",
        "depositState",
        "itemName",
        "paidTime"
    )

    /**
     * Shared by all five nullable String fields. The name passed is only the first field that uses
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "livePicUrl")

    /**
     * Used for the three non-null String fields. The null checks after each read turn a null
     * result into an error that names the field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "depositNo")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expireTime")

    /**
     * Looked up once and then reused. It is volatile so that a constructor stored by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<DepositDetailEntity>? = null

    override fun fromJson(reader: JsonReader): DepositDetailEntity {
        var livePicUrl: String? = null
        var depositNo: String? = null
        var depositAmount: String? = null
        var remark: String? = null
        var mchName: String? = null
        var expireTime: Long? = null
        var currentTime: Long? = null
        var depositState: String? = null
        var itemName: String? = null
        var paidTime: String? = null

        reader.beginObject()

        // Starts with all bits set. Reading depositNo, depositAmount or depositState clears bit 1,
        // 2 or 7, which matches that parameter's position. Any of those bits still set at the end
        // marks a parameter that should take its default.
        var mask = -1
        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Nullable fields carry no mask bit. If absent they stay null, and a repeated
                    // key keeps its last value.
                    livePicUrl = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    depositNo = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field is an error. An absent key is
                    // not, because it falls back to the default.
                    depositNo ?: throw Util.unexpectedNull("depositNo", "depositNo", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    depositAmount = stringAdapter.fromJson(reader)
                    depositAmount ?: throw Util.unexpectedNull(
                        "depositAmount",
                        "depositAmount",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    mchName = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    expireTime = nullableLongAdapter.fromJson(reader)
                }

                6 -> {
                    currentTime = nullableLongAdapter.fromJson(reader)
                }

                7 -> {
                    depositState = stringAdapter.fromJson(reader)
                    depositState ?: throw Util.unexpectedNull(
                        "depositState",
                        "depositState",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    itemName = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    paidTime = nullableStringAdapter.fromJson(reader)
                }

            }

        }
        reader.endObject()

        // This value equals -1 with bits 1, 2 and 7 cleared, meaning all three defaulted fields
        // were present. In that case none of the !! below can fail, and no defaults are needed.
        if (mask == 0xFFFFFF79.toInt()) {
            return DepositDetailEntity(
                livePicUrl = livePicUrl,
                depositNo = depositNo!!,
                depositAmount = depositAmount!!,
                remark = remark,
                mchName = mchName,
                expireTime = expireTime,
                currentTime = currentTime,
                depositState = depositState!!,
                itemName = itemName,
                paidTime = paidTime
            )
        }

        // Otherwise the constructor that also takes an Int mask and a marker parameter is used,
        // and each set bit tells it to substitute that parameter's default. For example, a body
        // without depositAmount leaves mask at 0xFFFFFF7D, so bit 2 stays set and depositAmount
        // becomes the empty string.
        val constructorRef = this.constructorRef ?:
            DepositDetailEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

        // Absent required fields are passed as null here, and the constructor replaces them with
        // their defaults. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            livePicUrl,
            depositNo,
            depositAmount,
            remark,
            mchName,
            expireTime, currentTime,
            depositState,
            itemName,
            paidTime,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DepositDetailEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every field is written, nullable ones included, so the output keys follow the same order
        // as the options table.
        writer.name("livePicUrl")
        nullableStringAdapter.toJson(writer, value.livePicUrl)

        writer.name("depositNo")
        stringAdapter.toJson(writer, value.depositNo)

        writer.name("depositAmount")
        stringAdapter.toJson(writer, value.depositAmount)

        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)

        writer.name("mchName")
        nullableStringAdapter.toJson(writer, value.mchName)

        writer.name("expireTime")
        nullableLongAdapter.toJson(writer, value.expireTime)

        writer.name("currentTime")
        nullableLongAdapter.toJson(writer, value.currentTime)

        writer.name("depositState")
        stringAdapter.toJson(writer, value.depositState)

        writer.name("itemName")
        nullableStringAdapter.toJson(writer, value.itemName)

        writer.name("paidTime")
        nullableStringAdapter.toJson(writer, value.paidTime)

        writer.endObject()

    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DepositDetailEntity")
                .append(')')
        }
    }

}
