/*
 * Reads and writes AttentionBean as a JSON object with five keys, matching names through a
 * prebuilt options table. Integer fields go through one delegate adapter and string fields through
 * another. userId and attentionStatus are required, while motto, nickName and avatar may be null
 * or absent. toJson writes all five keys in a fixed order and rejects a null bean.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttentionBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AttentionBean>() {

    /**
     * The order here sets the indices selectName returns, so the when branches below must follow
     * it: "userId" is 0 and "attentionStatus" is 4.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("userId", "motto", "nickName", "avatar", "attentionStatus")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "motto")

    override fun fromJson(reader: JsonReader): AttentionBean {
        reader.beginObject()
        var userId: Int? = null
        var attentionStatus: Int? = null
        var motto: String? = null
        var nickName: String? = null
        var avatar: String? = null


        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A name not in options yields -1 and
            // both the name and its value are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for userId fails at once, while an absent key fails
                    // only after the object is closed, when the bean is built.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> motto = stringAdapter.fromJson(reader)
                2 -> nickName = stringAdapter.fromJson(reader)
                3 -> avatar = stringAdapter.fromJson(reader)
                4 -> attentionStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attentionStatus",
                    "attentionStatus",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttentionBean(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            motto = motto,
            nickName = nickName,
            avatar = avatar,
            attentionStatus = attentionStatus ?: throw Util.missingProperty("attentionStatus", "attentionStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttentionBean?) {
        // Null is rejected rather than written as JSON null; the message points callers to
        // nullSafe() for nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("motto")
        stringAdapter.toJson(writer, value_.motto)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("attentionStatus")
        intAdapter.toJson(writer, value_.attentionStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("AttentionBean").append(')').toString()
    }

}
