/*
 * Converts CouponDataObject to and from a JSON object with nine fixed keys, using Moshi adapters
 * for Double, Int, String and primitive Long values. fromJson reads keys in any order and records
 * which ones appeared. It then starts from a default-constructed CouponDataObject and overwrites
 * only the fields whose keys were present, so absent keys keep the object's own defaults. toJson
 * always writes all nine keys in one fixed order.
 */
package com.zenvetia.mall.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDataObject>() {
    /**
     * The order here fixes the indexes that selectName returns, from 0 for couponAmount to 8 for
     * validStartTime, and the branches in fromJson rely on it, so any reordering must be matched
     * there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("couponAmount", "couponId", "couponName", "couponStatus", "couponUsage", "endTime", "startTime", "validEndTime", "validStartTime")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "couponAmount")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "couponId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "couponName")

    /**
     * This adapter uses the primitive long type, unlike the nullable adapters above, and fromJson
     * throws when it yields null for endTime or startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "endTime")

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(CouponDataObject)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CouponDataObject").append(')')
        }

    override fun fromJson(reader: JsonReader): CouponDataObject {
        var couponAmount: Double? = null
        var couponId: Int? = null
        var couponName: String? = null
        var couponStatus: Int? = null
        var couponUsage: String? = null
        var endTime: Long? = null
        var startTime: Long? = null
        var validEndTime: String? = null
        var validStartTime: String? = null
        // These flags separate a key sent as JSON null from a key that is missing: a present null
        // still overwrites the default with null, while a missing key leaves the default
        // untouched.
        var couponAmount_isSet = false
        var couponId_isSet = false
        var couponName_isSet = false
        var couponStatus_isSet = false
        var couponUsage_isSet = false
        var validEndTime_isSet = false
        var validStartTime_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    couponAmount = this.doubleAdapter.fromJson(reader)
                    couponAmount_isSet = true
                }

                1 -> {
                    couponId = this.intAdapter.fromJson(reader)
                    couponId_isSet = true
                }

                2 -> {
                    couponName = this.stringAdapter.fromJson(reader)
                    couponName_isSet = true
                }

                3 -> {
                    couponStatus = this.intAdapter.fromJson(reader)
                    couponStatus_isSet = true
                }

                4 -> {
                    couponUsage = this.stringAdapter.fromJson(reader)
                    couponUsage_isSet = true
                }

                // endTime and startTime need no flag, because a null read throws here, so a
                // non-null local can only mean the key was seen.
                5 -> endTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime",
                    "endTime",
                    reader
                )

                6 -> startTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime",
                    "startTime",
                    reader
                )

                7 -> {
                    validEndTime = this.stringAdapter.fromJson(reader)
                    validEndTime_isSet = true
                }

                8 -> {
                    validStartTime = this.stringAdapter.fromJson(reader)
                    validStartTime_isSet = true
                }

                -1 -> {
                    // -1 means the name matched no option, so both the name and its value are
                    // skipped to move to the next key; for example, {"foo":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // The no-argument constructor supplies every default that the flagged assignments below
        // may keep.
        return CouponDataObject().apply {
            if (couponAmount_isSet) { this.couponAmount = couponAmount }
            if (couponId_isSet) { this.couponId = couponId }
            if (couponName_isSet) { this.couponName = couponName }
            if (couponStatus_isSet) { this.couponStatus = couponStatus }
            if (couponUsage_isSet) { this.couponUsage = couponUsage }
            // The local is null only when the key was absent, and in that case the constructor's
            // value stays.
            this.endTime = endTime ?: this.endTime
            this.startTime = startTime ?: this.startTime
            if (validEndTime_isSet) { this.validEndTime = validEndTime }
            if (validStartTime_isSet) { this.validStartTime = validStartTime }
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponDataObject?) {
        // A null value is rejected here, so writing a nullable coupon needs the adapter wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("couponAmount")
        this.doubleAdapter.toJson(writer, value.couponAmount)
        writer.name("couponId")
        this.intAdapter.toJson(writer, value.couponId)
        writer.name("couponName")
        this.stringAdapter.toJson(writer, value.couponName)
        writer.name("couponStatus")
        this.intAdapter.toJson(writer, value.couponStatus)
        writer.name("couponUsage")
        this.stringAdapter.toJson(writer, value.couponUsage)
        writer.name("endTime")
        this.longAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        this.longAdapter.toJson(writer, value.startTime)
        writer.name("validEndTime")
        this.stringAdapter.toJson(writer, value.validEndTime)
        writer.name("validStartTime")
        this.stringAdapter.toJson(writer, value.validStartTime)
        writer.endObject()
    }
}
