/*
 * Converts MallSecondCategoryDataObject to and from a JSON object with two string keys and one Int
 * key. fromJson tracks which keys appeared in a three-bit mask. If any key is missing, it builds
 * the object through the defaults constructor, found by reflection and cached, so that the class's
 * defaults apply. toJson always writes all three keys in the order listed in options.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MallSecondCategoryDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MallSecondCategoryDataObject>() {
    /**
     * selectName returns each name's index in this list, and those indexes are the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("secondCategoryName",
            "secondCategoryId", "secondShowName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "secondCategoryName")

    /**
     * This single adapter handles secondCategoryId; both string properties share stringAdapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "secondCategoryId")

    /**
     * This is set when the first object with a missing key is read, so later incomplete objects
     * skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MallSecondCategoryDataObject>? = null

    override fun fromJson(reader: JsonReader): MallSecondCategoryDataObject {
        var secondCategoryName: String? = null
        var secondCategoryId: Int? = null
        var secondShowName: String? = null
        // For example, JSON containing only secondCategoryId gives -1 and ~2 = -3. Bits 1 and 4
        // stay set, so secondCategoryName and secondShowName take their defaults; all three keys
        // give -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded along with its value; if a known key appears
                    // twice, the later value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    secondCategoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    secondCategoryId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null is stored and still clears bit 4, so it replaces the
                    // default.
                    secondShowName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were read; otherwise the defaults constructor fills in the missing ones.
        return if (mask0 == -8) {
            MallSecondCategoryDataObject(
                    secondCategoryName = secondCategoryName,
                    secondCategoryId = secondCategoryId,
                    secondShowName = secondShowName
            )
        } else {
            // This list must match the defaults constructor: String, Int, String, the Int mask,
            // then Util.DEFAULT_CONSTRUCTOR_MARKER, which receives null.
            val localConstructor = constructorRef ?:
                    MallSecondCategoryDataObject::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                    secondCategoryName,
                    secondCategoryId,
                    secondShowName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MallSecondCategoryDataObject?) {
        // Null cannot be written by this method; nullSafe() adds that handling.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed to the adapters, and the writer's serializeNulls setting
        // decides whether their names appear.
        writer.name("secondCategoryName")
        stringAdapter.toJson(writer, value.secondCategoryName)
        writer.name("secondCategoryId")
        integerAdapter.toJson(writer, value.secondCategoryId)
        writer.name("secondShowName")
        stringAdapter.toJson(writer, value.secondShowName)
        writer.endObject()
    }

    /**
     * The capacity 50 is the label length: 21 for the prefix, 28 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MallSecondCategoryDataObject").append(')')
    }
}
