/*
 * Converts the JSON envelope with names rs, rsdesp and resultMessage to and from RespJavaBean<T>.
 * The payload type T is given at construction as the single entry of types. Construction checks
 * that count, then builds one delegate adapter per field. fromJson walks the object, matches each
 * name by its index in options and skips any other key, while toJson writes the three fields in a
 * fixed order. A field missing from the input stays null in the result.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

@Suppress("unused")
class RespJavaBeanJsonAdapter<T : Any>(
    moshi: Moshi, types: Array<Type>) : JsonAdapter<RespJavaBean<T>>() {

    init {
        // Moshi passes one Type per type parameter, and T is the only one here, so any other count
        // fails before types[0] is read below.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic " +
                    "type variables [T], but received ${types.size}"
        }
    }

    /**
     * A name's position in this list is the index selectName returns in fromJson: 0 is rs, 1 is
     * rsdesp, 2 is resultMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rs", "rsdesp",
        "resultMessage")

    /**
     * The boxed Integer class lets a JSON null decode to null instead of failing as a primitive
     * int.
     */
    private val rsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rs")

    private val rsdespAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "rsdesp")

    /**
     * The payload adapter comes from the caller's type, so a nested bean or list inside
     * resultMessage decodes through whatever Moshi has for that type.
     */
    private val resultMessageAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
        emptySet(), "resultMessage")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RespJavaBean<T> {
        reader.beginObject()
        var rs: Int? = null
        var rsdesp: String? = null
        var resultMessage: T? = null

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
        return RespJavaBean(
            rs = rs,
            rsdesp = rsdesp,
            resultMessage = resultMessage
        )
    }

    override fun toJson(writer: JsonWriter, bean: RespJavaBean<T>?) {
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        bean.let {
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

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RespJavaBean").append(')')
    }
}
