/*
 * Converts MallFirstCategoryDataObject to and from a JSON object with two strings, an Int id and a
 * nested list of MallSecondCategoryDataObject. fromJson reads the object in one pass, stores each
 * known key and clears its bit in a four-bit mask. When all four keys appeared it calls the
 * primary constructor; otherwise it calls the cached, reflected defaults constructor with the
 * mask. toJson writes the four keys in the order listed in options.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MallFirstCategoryDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MallFirstCategoryDataObject>() {
    /**
     * The index of each name is the branch number used in fromJson, so this list and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstCategoryName",
            "firstShowName", "firstCategoryId", "secondCategory")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "firstCategoryName")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "firstCategoryId")

    /**
     * Unlike the response adapter, this list adapter is declared nullable and fromJson applies no
     * null check, so a JSON null secondCategory is kept as null.
     */
    private val listAdapter: JsonAdapter<List<MallSecondCategoryDataObject>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            MallSecondCategoryDataObject::class.java), setOf(), "secondCategory")

    /**
     * This is looked up on the first incomplete object and reused afterwards; concurrent first
     * lookups return the same constructor, and one of them is stored.
     */
    @Volatile
    private var constructorRef: Constructor<MallFirstCategoryDataObject>? = null

    override fun fromJson(reader: JsonReader): MallFirstCategoryDataObject {
        var firstCategoryName: String? = null
        var firstShowName: String? = null
        var firstCategoryId: Int? = null
        var secondCategory: List<MallSecondCategoryDataObject>? = null
        // For example, JSON with only firstCategoryName and secondCategory gives -1 and ~1 and ~8
        // = -10. Bits 2 and 4 stay set, so firstShowName and firstCategoryId get their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key and its entire value, including nested arrays, are
                    // consumed so that reading can continue at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstCategoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    firstShowName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    firstCategoryId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A JSON null here still clears bit 8, so null overrides the default rather
                    // than falling back to it.
                    secondCategory = listAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read; otherwise the defaults constructor fills in the missing ones.
        return if (mask0 == -16) {
            MallFirstCategoryDataObject(
                    firstCategoryName = firstCategoryName,
                    firstShowName = firstShowName,
                    firstCategoryId = firstCategoryId,
                    secondCategory = secondCategory
            )
        } else {
            // This list must match the defaults constructor: String, String, Int, List, the Int
            // mask, then Util.DEFAULT_CONSTRUCTOR_MARKER, which receives null.
            val localConstructor = constructorRef ?:
                    MallFirstCategoryDataObject::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                    firstCategoryName,
                    firstShowName,
                    firstCategoryId,
                    secondCategory,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MallFirstCategoryDataObject?) {
        // Null is rejected; nullSafe() is the way to write a null MallFirstCategoryDataObject.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstCategoryName")
        stringAdapter.toJson(writer, value.firstCategoryName)
        writer.name("firstShowName")
        stringAdapter.toJson(writer, value.firstShowName)
        writer.name("firstCategoryId")
        integerAdapter.toJson(writer, value.firstCategoryId)
        // The nested list is written through the same list adapter, which uses the element adapter
        // for each MallSecondCategoryDataObject; a null list appears only if serializeNulls is
        // enabled.
        writer.name("secondCategory")
        listAdapter.toJson(writer, value.secondCategory)
        writer.endObject()
    }

    /**
     * The capacity 49 is the label length: 21 for the prefix, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MallFirstCategoryDataObject").append(')')
    }
}
