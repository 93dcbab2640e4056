/*
 * Converts the same envelope, with names rs, rsdesp and resultMessage, to and from RespJsonObj,
 * and keeps resultMessage as an untyped Gson JsonElement. Every field adapter comes from the given
 * Moshi, so how the JsonElement is read and written depends on the adapter that Moshi instance
 * supplies for that type. fromJson matches names by their index in options, skips unknown keys,
 * and leaves missing fields null. toJson writes all three fields in a fixed order.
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
class RespJsonObjJsonAdapter(moshi: Moshi) : JsonAdapter<RespJsonObj>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp",
        "resultMessage")

    private val rsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rs")

    private val rsdespAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "rsdesp")

    private val resultMessageAdapter: JsonAdapter<JsonElement?> =
        moshi.adapter(JsonElement::class.java,
        emptySet(), "resultMessage")


    override fun fromJson(reader: JsonReader): RespJsonObj {

        reader.beginObject()
        var rs: Int? = null
        var rsdesp: String? = null
        var resultMessage: JsonElement? = null

        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 by position in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> rs = rsAdapter.fromJson(reader)
                1 -> rsdesp = rsdespAdapter.fromJson(reader)
                2 -> resultMessage = resultMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops only the key, and skipValue moves past
                    // its value, even a nested object or array, so the next hasNext sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespJsonObj(
            rs = rs,
            rsdesp = rsdesp,
            resultMessage = resultMessage
        )
    }

    override fun toJson(writer: JsonWriter, obj: RespJsonObj?) {
        if (obj == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        obj.let {
            writer.beginObject()
            writer.name("rs")
            rsAdapter.toJson(writer, it.rs)
            writer.name("rsdesp")
            rsdespAdapter.toJson(writer, it.rsdesp)
            writer.name("resultMessage")
            resultMessageAdapter.toJson(writer, it.resultMessage)
            writer.endObject()
        }
    }


    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RespJsonObj").append(')')
    }
}
