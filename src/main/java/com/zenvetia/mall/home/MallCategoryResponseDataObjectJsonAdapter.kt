/*
 * Converts MallCategoryResponseDataObject to and from a JSON object whose single key,
 * firstCategory, holds a list of MallFirstCategoryDataObject. fromJson rejects an explicit null
 * for that key and records in a one-bit mask whether the key appeared. If it did not, it falls
 * back to the defaults constructor, found by reflection and cached.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MallCategoryResponseDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MallCategoryResponseDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstCategory")

    /**
     * The parameterized list type lets Moshi decode and encode each element with whatever adapter
     * it has for MallFirstCategoryDataObject.
     */
    private val listAdapter: JsonAdapter<List<MallFirstCategoryDataObject>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            MallFirstCategoryDataObject::class.java), setOf(), "firstCategory")

    @Volatile
    private var constructorRef: Constructor<MallCategoryResponseDataObject>? = null

    override fun fromJson(reader: JsonReader): MallCategoryResponseDataObject {
        var firstCategory: List<MallFirstCategoryDataObject>? = null
        // Only the lowest bit is used: -1 means firstCategory never appeared, and -2 means it was
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws an exception naming the property and the reader's path
                    // instead of being stored, so this local is non-null whenever its bit is
                    // cleared.
                    firstCategory = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstCategory", "firstCategory", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // The property was read; otherwise the defaults constructor supplies it.
        return if (mask0 == -2) {
            MallCategoryResponseDataObject(
                    firstCategory = firstCategory as List<MallFirstCategoryDataObject>
            )
        } else {
            // This list must match the defaults constructor: the list, the Int mask, then Util.DEFAULT_CONSTRUCTOR_MARKER,
            // which receives null.
            val localConstructor = constructorRef ?:
                    MallCategoryResponseDataObject::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                    firstCategory,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MallCategoryResponseDataObject?) {
        // A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstCategory")
        listAdapter.toJson(writer, value.firstCategory)
        writer.endObject()
    }

    /**
     * The capacity 52 is the label length: 21 for the prefix, 30 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MallCategoryResponseDataObject").append(')')
    }
}
