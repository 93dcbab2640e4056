/*
 * Converts one FundList row to and from JSON with Moshi: four strings and a nullable tactics
 * number. fromJson records in a bit mask which of the five keys appeared. It uses the plain
 * constructor when all five appeared, and otherwise a cached reflective constructor that takes the
 * mask and fills defaults for the rest. toJson writes all five keys in options order. A non-empty
 * fundLabel is what later makes a row a title rather than a fund row.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FundListJsonAdapter(moshi: Moshi) : JsonAdapter<FundList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fundLabel", "fundName",
        "inCode", "outCode", "tactics")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "fundLabel")

    /**
     * A boxed Double adapter, so a JSON null for tactics is kept as null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "tactics")

    @Volatile
    private var constructorRef: Constructor<FundList>? = null

    override fun fromJson(reader: JsonReader): FundList {
        var fundLabel: String? = null
        var fundName: String? = null
        var inCode: String? = null
        var outCode: String? = null
        var tactics: Double? = null
        // Bits 1, 2, 4, 8 and 16 follow the options order: fundLabel, fundName, inCode, outCode,
        // tactics. A cleared bit means the key was seen, even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fundLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    fundName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    inCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    outCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    tactics = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five bits were cleared. Example: {"fundName":"A","tactics":35}
        // leaves 0xffffffed, so the reflective constructor supplies defaults for fundLabel, inCode
        // and outCode.
        if (mask0 == 0xffffffe0.toInt()) {
            return FundList(
                fundLabel = fundLabel,
                fundName = fundName,
                inCode = inCode,
                outCode = outCode,
                tactics = tactics
            )
        }
        // Resolved once and reused. The parameter list must match FundList's fields in order,
        // followed by the mask Int and the marker.
        val localConstructor: Constructor<FundList> = this.constructorRef ?:
        FundList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
        return localConstructor.newInstance(
            fundLabel,
            fundName,
            inCode,
            outCode,
            tactics,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FundList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fundLabel")
        stringAdapter.toJson(writer, value_.fundLabel)
        writer.name("fundName")
        stringAdapter.toJson(writer, value_.fundName)
        writer.name("inCode")
        stringAdapter.toJson(writer, value_.inCode)
        writer.name("outCode")
        stringAdapter.toJson(writer, value_.outCode)
        writer.name("tactics")
        doubleAdapter.toJson(writer, value_.tactics)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FundList").append(')')
    }
}
