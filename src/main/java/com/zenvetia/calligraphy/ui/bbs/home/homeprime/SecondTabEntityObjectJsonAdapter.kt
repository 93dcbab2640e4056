/*
 * Converts SecondTabEntityObject to and from JSON objects with the keys courseType, courseName and
 * sort, using Moshi's streaming API. fromJson reads each recognised key with a nullable String or
 * Int adapter and skips unknown keys. It clears one bit in mask for each key seen. With all three
 * keys present it calls the plain constructor. Otherwise the Kotlin defaults constructor, looked
 * up once and cached, fills in defaults for the missing keys. toJson writes the three keys in the
 * same order and refuses a null value.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecondTabEntityObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SecondTabEntityObject>() {
    /**
     * Index order is 0 for courseType, 1 for courseName and 2 for sort, and it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("courseType",
            "courseName", "sort")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "courseType")

    /**
     * Uses a boxed Integer so that sort can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "sort")

    /**
     * Holds the defaults constructor after its first reflective lookup. It is volatile so that
     * other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<SecondTabEntityObject>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("SecondTabEntityObject").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SecondTabEntityObject {
        var courseType: String? = null
        var courseName: String? = null
        var sort: Int? = null
        // Bits 1, 2 and 4 stand for courseType, courseName and sort. A key read with a JSON null
        // still clears its bit, so whatever the adapter returned is passed instead of the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped along with their values, including nested
                    // structures.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    courseType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    courseName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared. Example: JSON with only courseName gives -1 &
        // ~2 = -3, so courseType and sort take their declared defaults through the constructor
        // below.
        if (mask == -8) {
            @Suppress("UNCHECKED_CAST")
            return SecondTabEntityObject(
                    courseType = courseType,
                    courseName = courseName,
                    sort = sort
            )
        } else {
            // The parameter list is the three values, the Int mask, and the class in
            // Util.DEFAULT_CONSTRUCTOR_MARKER as the last parameter type; that slot receives null
            // below.
            val localConstructor: Constructor<SecondTabEntityObject> =
                    this.constructorRef ?:
                    SecondTabEntityObject::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    courseType,
                    courseName,
                    sort,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SecondTabEntityObject?) {
        // A null value makes this throw instead of writing a JSON null. Moshi's nullSafe() wrapper
        // adds that handling.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("courseType")
        nullableStringAdapter.toJson(writer, value.courseType)
        writer.name("courseName")
        nullableStringAdapter.toJson(writer, value.courseName)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
