/*
 * A Moshi adapter that reads and writes PaintingCategoryDataObject. fromJson reads the three known
 * names and skips any others. A bitmask records which constructor parameters were present, so the
 * missing ones fall back to their Kotlin defaults through the synthetic default-argument
 * constructor. The body property categorys is assigned after construction. toJson writes all three
 * fields.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PaintingCategoryDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaintingCategoryDataObject>() {
    /**
     * The indexes 0, 1 and 2 from selectName match the when branches in fromJson, so this order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryName",
            "relationJsonStr", "categorys")

    /**
     * One adapter is shared by both nullable String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryName")

    private val listOfPaintingCategoryItemDataObjectAdapter:
            JsonAdapter<List<PaintingCategoryItemDataObject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaintingCategoryItemDataObject::class.java), emptySet(),
            "categorys")

    /**
     * The default-argument constructor is looked up by reflection once and cached. Volatile makes
     * the cached value visible across threads, and threads that race both look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaintingCategoryDataObject>? = null

    override fun toString(): String = StringBuilder(48).append("GeneratedJsonAdapter(")
            .append("PaintingCategoryDataObject").append(')').toString()

    override fun fromJson(reader: JsonReader): PaintingCategoryDataObject {
        var result0: String? = null
        var result1: String? = null
        var result2: List<PaintingCategoryItemDataObject>? = null
        // All bits start set, meaning every parameter is absent. Bit 0 is cleared for categoryName
        // and bit 1 for relationJsonStr, even when the JSON value is null, so an explicit null
        // replaces the default "".
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = listOfPaintingCategoryItemDataObjectAdapter.fromJson(reader)
                    // categorys is declared non-null, so a JSON null here raises Moshi's
                    // unexpected-null data exception.
                    if (result2 == null) {
                        throw Util.unexpectedNull("categorys", "categorys",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // When both names were present, only bits 0 and 1 are cleared and the primary constructor
        // is called directly. Example: if only categoryName was present, the mask stays 0xfffffffe
        // and relationJsonStr takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            PaintingCategoryDataObject(
                        categoryName = result0,
                        relationJsonStr = result1
                    ).also{ it.categorys = result2 ?: it.categorys }
        } else {
            // The synthetic constructor takes the two Strings, the int mask whose set bits select
            // defaults, and a DefaultConstructorMarker that is passed as null.
            val localConstructor: Constructor<PaintingCategoryDataObject> =
                    this.constructorRef ?:
                    PaintingCategoryDataObject::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // If categorys was absent, the emptyList from the initializer stays.
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            ).also{ it.categorys = result2 ?: it.categorys }
        }
    }

    override fun toJson(writer: JsonWriter, value: PaintingCategoryDataObject?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryName")
        nullableStringAdapter.toJson(writer, value.categoryName)

        writer.name("relationJsonStr")
        nullableStringAdapter.toJson(writer, value.relationJsonStr)

        writer.name("categorys")
        // The field is written directly, not through getCategoryList(), so a list that has not
        // been parsed yet is written as an empty array.
        listOfPaintingCategoryItemDataObjectAdapter.toJson(writer, value.categorys)

        writer.endObject()
    }
}
