/*
 * Converts MemberType to and from a JSON object whose code and des keys are both required.
 * fromJson accepts keys in any order and skips unknown ones, then builds the object with named
 * arguments. No defaults constructor is involved, so neither key is optional.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MemberTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MemberType>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("code", "des")

    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            kotlin.collections.emptySet(), "code")

    
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "des")

    
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MemberType").append(')')
    }

    
    override fun fromJson(reader: JsonReader): MemberType {
        // Boxed so that null can mean "not yet seen", which the check after the loop turns into a
        // missing-property error.
        var code: Int? = null
        var des: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with an unexpected-null error. This is a
                // different error from the missing-property one raised after the loop when a key
                // never appears.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> des = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("des",
                        "des", reader)
            }
        }
        reader.endObject()
        return MemberType(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                des = des ?: throw Util.missingProperty("des", "des", reader)
        )
    }

    
    /**
     * Writes code, then des; a null value throws rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MemberType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("des")
        stringAdapter.toJson(writer, value_.des)
        writer.endObject()
    }
}
