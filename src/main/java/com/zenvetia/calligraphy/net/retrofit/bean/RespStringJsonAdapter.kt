/*
 * Converts the envelope with names rs, rsdesp and resultMessage to and from RespString, and reads
 * resultMessage as a Gson JsonElement through the adapter the given Moshi supplies for that type.
 * fromJson reads the object field by field and returns a new RespString even for an empty object,
 * with every field then null. toJson requires a non-null value and writes the names in the order
 * rs, rsdesp, resultMessage.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 适配器：resultMessage按JsonElement解析
 *
 */
class RespStringJsonAdapter(moshi: Moshi):JsonAdapter<RespString>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp",
        "resultMessage")

    private val rsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rs")

    private val rsdespAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "rsdesp")

    private val resultMessageAdapter: JsonAdapter<JsonElement?> =
        moshi.adapter(JsonElement::class.java,
            emptySet(), "resultMessage")


    /**
     * Although the return type is nullable, a normal return builds a RespString. A name that
     * repeats in the input overwrites its earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): RespString? {
        reader.beginObject()
        var rs: Int? = null
        var rsdesp: String? = null
        var resultMessage: JsonElement? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rs = rsAdapter.fromJson(reader)
                1 -> rsdesp = rsdespAdapter.fromJson(reader)
                2 -> resultMessage = resultMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespString(
            rs = rs,
            rsdesp = rsdesp,
            resultMessage = resultMessage
        )
    }

    override fun toJson(writer: JsonWriter, string: RespString?) {
        // Moshi adapters reject null here by convention. Wrapping this adapter with nullSafe()
        // makes Moshi write JSON null instead of calling this method.
        if (string == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rs")
        rsAdapter.toJson(writer, string.rs)
        writer.name("rsdesp")
        rsdespAdapter.toJson(writer, string.rsdesp)
        writer.name("resultMessage")
        resultMessageAdapter.toJson(writer, string.resultMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RespString").append(')')
    }
}
