/*
 * Converts PaintingMainRecommendCategoryDataObject to and from JSON with Moshi, reading and
 * writing its three string properties through one shared nullable String adapter. fromJson matches
 * each name against a precomputed Options table and records in a bitmask which properties
 * appeared. If all three appeared it calls the normal constructor; otherwise it reflectively calls
 * a constructor that takes that mask, so the class's own defaults fill the missing properties.
 * That constructor lookup is cached in constructorRef.
 */
package com.zenvetia.calligraphy.ui.bbs.painting


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PaintingMainRecommendCategoryDataObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaintingMainRecommendCategoryDataObject>() {

    /**
     * The index order 0, 1, 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayValue", "value", "searchTxt")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayValue"
    )

    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<PaintingMainRecommendCategoryDataObject>? = null

    override fun fromJson(reader: JsonReader): PaintingMainRecommendCategoryDataObject {
        var displayValue: String? = null
        var value: String? = null
        var searchTxt: String? = null
        // Each read property clears its bit; -8 means all three were present.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default.
                    displayValue = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    searchTxt = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only displayValue and value gives mask -1 and ~1 and ~2 = -4;
        // bit 4 is still set, so the reflective path runs and searchTxt takes its default.
        return if (mask == -8) {
            PaintingMainRecommendCategoryDataObject(
                displayValue = displayValue,
                value = value,
                searchTxt = searchTxt
            )
        } else {
            val localConstructor: Constructor<PaintingMainRecommendCategoryDataObject> =
                this.constructorRef
                    ?: PaintingMainRecommendCategoryDataObject::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set bits in mask mark which arguments are replaced with defaults; the final null
            // fills the marker parameter.
            localConstructor.newInstance(displayValue, value, searchTxt, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaintingMainRecommendCategoryDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null, and unread properties are never
        // omitted here.
        writer.name("displayValue")
        stringAdapter.toJson(writer, value_.displayValue)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("searchTxt")
        stringAdapter.toJson(writer, value_.searchTxt)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(61)
            .append("GeneratedJsonAdapter(").append("PaintingMainRecommendCategoryDataObject")
            .append(')').toString()
            )
    }

}
