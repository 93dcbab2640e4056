/*
 * Converts FundEntity to and from JSON with Moshi: a userType string and a nested fundData object.
 * The nested object is read and written through whatever FundData adapter the given Moshi instance
 * supplies. fromJson clears one mask bit per key it sees. It uses the plain constructor when both
 * keys appeared, and otherwise a cached constructor that takes the mask and applies defaults.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FundEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FundEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userType", "fundData")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "userType"
    )

    private val fundDataAdapter: JsonAdapter<FundData?> = moshi.adapter(FundData::class.java,
        emptySet(), "fundData")

    @Volatile
    private var constructorRef: Constructor<FundEntity>? = null

    override fun fromJson(reader: JsonReader): FundEntity {
        var userType: String? = null
        var fundData: FundData? = null
        // Bit 1 stands for userType and bit 2 for fundData. A bit still set after the loop means
        // that key never appeared; a key given as null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    fundData = fundDataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present leaves 0xfffffffc. With only userType present, the mask is 0xfffffffe,
        // so the reflective path runs and fundData takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return FundEntity(
                userType = userType,
                fundData = fundData
            )
        }
        // Looked up once and cached. The Int and marker parameters receive the mask and a null.
        val localConstructor: Constructor<FundEntity> = this.constructorRef ?:
        FundEntity::class.java.getDeclaredConstructor(String::class.java, FundData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
        return localConstructor.newInstance(
            userType,
            fundData,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FundEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("fundData")
        fundDataAdapter.toJson(writer, value_.fundData)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FundEntity").append(')')
    }
}
