/*
 * Reads and writes MineCreditInfoBean as a JSON object with two integer fields, using one shared
 * Int adapter for both. Both fields are required: an explicit null or a missing key throws instead
 * of building the bean.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MineCreditInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MineCreditInfoBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("integralAmount", "enableFlag")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "integralAmount")

    override fun fromJson(reader: JsonReader): MineCreditInfoBean {
        var integralAmount: Int? = null
        var enableFlag: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index in options, 0 for integralAmount and 1 for enableFlag,
            // or -1 for any other name; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    integralAmount = this.intAdapter
                        .fromJson(reader)
                    if (integralAmount == null) {
                        throw Util.unexpectedNull("integralAmount", "integralAmount", reader)
                    }
                }
                1 -> {
                    enableFlag = this.intAdapter
                        .fromJson(reader)
                    if (enableFlag == null) {
                        throw Util.unexpectedNull("enableFlag", "enableFlag", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"integralAmount":5,"extra":1} reads past extra and then fails only because
                    // enableFlag is absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are checked only after the whole object is read, so {"enableFlag":1}
        // reaches this point with integralAmount still null and throws missingProperty.
        return MineCreditInfoBean(
            integralAmount ?: throw Util.missingProperty("integralAmount", "integralAmount", reader),
            enableFlag ?: throw Util.missingProperty("enableFlag", "enableFlag", reader)
        )
    }

    /**
     * Writes both fields in a fixed order; a null bean is refused rather than written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: MineCreditInfoBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("integralAmount")
        this.intAdapter.toJson(writer, value_.integralAmount)
        writer.name("enableFlag")
        this.intAdapter.toJson(writer, value_.enableFlag)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("MineCreditInfoBean").append(')')
            .toString()
    }
}
