/*
 * Converts the sign-up record to and from JSON with Moshi. fromJson matches keys against a fixed
 * option list and clears one mask bit for each field it finds. It calls the primary constructor
 * when all four keys were present; otherwise it calls the synthetic default-argument constructor
 * through reflection, so missing fields keep their empty-string defaults. toJson always writes all
 * four names in one fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignExperienceCourseDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SignExperienceCourseDataObject>() {

    /**
     * The reflective constructor is cached after its first lookup, and volatile lets other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SignExperienceCourseDataObject>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("orderNo", "userName", "wxChatCode", "wxChatId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNo")

    override fun fromJson(reader: JsonReader): SignExperienceCourseDataObject {
        reader.beginObject()
        // A bit still set means the field was absent and takes its default value
        var mask = -1
        var orderNo: String? = null
        var userName: String? = null
        var wxChatCode: String? = null
        var wxChatId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderNo = stringAdapter.fromJson(reader)
                    // Bit 0 stands for orderNo, and bits 1, 2 and 3 stand for the next three
                    // fields. A key that is present with a JSON null still clears its bit and
                    // keeps null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    wxChatCode = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    wxChatId = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, so every key appeared and no defaults are
        // needed.
        if (mask == -16) {
            return SignExperienceCourseDataObject(orderNo, userName, wxChatCode, wxChatId)
        }
        val localConstructor = this.constructorRef
            ?: SignExperienceCourseDataObject::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, input holding only orderNo leaves the mask at -2, so the constructor fills
        // the other three fields with empty strings. The final null fills the marker parameter.
        return localConstructor.newInstance(orderNo, userName, wxChatCode, wxChatId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SignExperienceCourseDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNo")
        stringAdapter.toJson(writer, value.orderNo)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("wxChatCode")
        stringAdapter.toJson(writer, value.wxChatCode)
        writer.name("wxChatId")
        stringAdapter.toJson(writer, value.wxChatId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("SignExperienceCourseDataObject")
            append(')')
        }
    }

}
