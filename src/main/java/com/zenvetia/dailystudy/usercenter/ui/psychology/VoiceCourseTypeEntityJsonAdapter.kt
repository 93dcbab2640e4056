/*
 * Converts VoiceCourseTypeEntity to and from JSON objects with the keys courseName, courseType, id
 * and type. fromJson accepts the keys in any order and records in a bit mask which ones appeared.
 * It then builds the entity either with the plain constructor or, when any key is missing, with a
 * reflective constructor that applies the class's defaults. toJson emits the four keys in a fixed
 * order.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoiceCourseTypeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoiceCourseTypeEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courseName", "courseType", "id", "type")

    /**
     * One nullable String adapter serves courseName, courseType and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "courseName")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    @Volatile
    private var constructorCache: Constructor<VoiceCourseTypeEntity>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("VoiceCourseTypeEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): VoiceCourseTypeEntity {
        var courseName: String? = null
        var courseType: String? = null
        var id: Int? = null
        var type: String? = null
        // Starts with every bit set, and each key read clears its own bit: courseName bit 0,
        // courseType bit 1, id bit 2, type bit 3. Bits that stay set mark keys that never
        // appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A key that is present with a JSON null still clears its bit, so the null is
                // passed on in place of the default.
                courseName = stringAdapter.fromJson(reader)
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                courseType = stringAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                id = integerAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                type = stringAdapter.fromJson(reader)
                mask = mask and 0xfffffff7.toInt()
            }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was seen. Example: reading only courseName and
        // id gives -1 & ~1 & ~4 = 0xfffffffa. That fails this test, so the default path runs and
        // courseType and type stay unset.
        if (mask == 0xfffffff0.toInt()) {
            return VoiceCourseTypeEntity(
            courseName = courseName,
            courseType = courseType,
            id = id,
            type = type
            )
        } else {
            val localConstructor: Constructor<VoiceCourseTypeEntity> = this.constructorCache ?:
                    VoiceCourseTypeEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return localConstructor.newInstance(
            courseName,
            courseType,
            id,
            type,
            mask,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VoiceCourseTypeEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courseName")
        stringAdapter.toJson(writer, value_.courseName)
        writer.name("courseType")
        stringAdapter.toJson(writer, value_.courseType)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
