/*
 * Converts MallCategoryDataObject to and from a JSON object with five keys, using Moshi's
 * streaming reader and writer. fromJson reads the object in one pass, keeps each known key's value
 * in a local and clears that key's bit in a mask. It then calls the primary constructor or the
 * Kotlin defaults constructor, which it finds by reflection and caches. toJson writes the same
 * five keys in a fixed order, and all three Int properties share one adapter.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MallCategoryDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MallCategoryDataObject>() {
    /**
     * The key order here sets the index that selectName returns for each key, and the when
     * branches below depend on it, so reordering one side alone swaps properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "categoryName", "showName", "categoryLevel", "parentCategoryId")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "categoryName")

    /**
     * This is filled the first time a key is missing and reused after that; if two threads race,
     * each does the same lookup and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<MallCategoryDataObject>? = null

    override fun fromJson(reader: JsonReader): MallCategoryDataObject {
        var id: Int? = null
        var categoryName: String? = null
        var showName: String? = null
        var categoryLevel: Int? = null
        var parentCategoryId: Int? = null
        // Every bit starts set, and each key that is read clears its own bit, so any bit still set
        // tells the defaults constructor to use that property's default. For example, JSON with
        // only id and showName gives -1 and ~1 and ~4 = -6. A key given as JSON null still clears
        // its bit, so null replaces the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    categoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    showName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    categoryLevel = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    parentCategoryId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // All five properties were read; otherwise the defaults constructor fills in the missing ones.
        return if (mask0 == -32) {
            MallCategoryDataObject(
                    id = id,
                    categoryName = categoryName,
                    showName = showName,
                    categoryLevel = categoryLevel,
                    parentCategoryId = parentCategoryId
            )
        } else {
            // This list must match the defaults constructor: the five property types, the Int
            // mask, then Util.DEFAULT_CONSTRUCTOR_MARKER, which receives null. A change to a property's type or order in the
            // class needs the same change here.
            val localConstructor = constructorRef ?:
                    MallCategoryDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                    id,
                    categoryName,
                    showName,
                    categoryLevel,
                    parentCategoryId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MallCategoryDataObject?) {
        // Null is rejected here rather than written; wrapping the adapter with nullSafe() makes
        // null values get written instead of reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five names are written every time, but a null property appears in the output only if
        // the writer has serializeNulls enabled.
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("showName")
        stringAdapter.toJson(writer, value.showName)
        writer.name("categoryLevel")
        integerAdapter.toJson(writer, value.categoryLevel)
        writer.name("parentCategoryId")
        integerAdapter.toJson(writer, value.parentCategoryId)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact label length: 21 for the prefix, 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MallCategoryDataObject").append(')')
    }
}
