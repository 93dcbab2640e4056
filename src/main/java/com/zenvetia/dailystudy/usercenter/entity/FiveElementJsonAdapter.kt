/*
 * Converts a FiveElement to and from a JSON object of five integer keys through Moshi, using one
 * boxed Int adapter for all of them. fromJson accepts the keys in any order, skips unknown ones,
 * and leaves absent or null keys as null. toJson writes all five keys in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiveElementJsonAdapter(moshi: Moshi) : JsonAdapter<FiveElement>() {
    /**
     * The branch numbers in fromJson follow this order, so the list and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jin", "mu", "shui", "huo", "tu")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "jin")

    override fun fromJson(reader: JsonReader): FiveElement {
        var jin: Int? = null
        var mu: Int? = null
        var shui: Int? = null
        var huo: Int? = null
        var tu: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value, and -1 marks a key that is not listed in
            // options.
            when (reader.selectName(this.options)) {
                0 -> jin = this.intAdapter.fromJson(reader)
                1 -> mu = this.intAdapter.fromJson(reader)
                2 -> shui = this.intAdapter.fromJson(reader)
                3 -> huo = this.intAdapter.fromJson(reader)
                4 -> tu = this.intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so the constructor's parameter order must match jin, mu,
        // shui, huo, tu.
        return FiveElement(jin, mu, shui, huo, tu)
    }


    override fun toJson(writer: JsonWriter, value: FiveElement?) {
        if (value == null) {
            // A null FiveElement cannot be written unless this adapter is wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jin")
        this.intAdapter.toJson(writer, value?.jin)
        writer.name("mu")
        this.intAdapter.toJson(writer, value?.mu)
        writer.name("shui")
        this.intAdapter.toJson(writer, value?.shui)
        writer.name("huo")
        this.intAdapter.toJson(writer, value?.huo)
        writer.name("tu")
        this.intAdapter.toJson(writer, value?.tu)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("FiveElement").append(')').toString()
    }


}
