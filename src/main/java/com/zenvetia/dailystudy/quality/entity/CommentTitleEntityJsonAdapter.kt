/*
 * Reads and writes CommentTitleEntity as a JSON object holding an evaluation count, an average
 * star rate and a nested tab map. Keys are matched by index into the local values, and the entity
 * is built once the object ends. The map stays an org.json JSONObject, so its contents pass
 * through whatever JSONObject adapter the given Moshi supplies rather than being mapped to typed
 * fields.
 */
package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.json.JSONObject

internal class CommentTitleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CommentTitleEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("evaluateCount", "starRateAvg", "tabContentMap")
    /**
     * This adapter is shared by evaluateCount and starRateAvg, so the average is read as a boxed
     * Int just like the count.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "evaluateCount")
    /**
     * The lookup runs in the constructor, so if the Moshi instance cannot supply a JSONObject
     * adapter, building this adapter fails before any parsing starts.
     */
    private val jsonObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java, emptySet(), "tabContentMap")
    override fun fromJson(reader: JsonReader): CommentTitleEntity {
        reader.beginObject()
        var evaluateCount: Int? = null
        var starRateAvg: Int? = null
        var tabContentMap: JSONObject? = null
        while (reader.hasNext()) {
            // A result of -1 marks a key outside the three options, and skipping it lets the
            // object carry extra fields.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> evaluateCount = integerAdapter.fromJson(reader)
                1 -> starRateAvg = integerAdapter.fromJson(reader)
                2 -> tabContentMap = jsonObjectAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CommentTitleEntity(evaluateCount, starRateAvg, tabContentMap)
    }

    override fun toJson(writer: JsonWriter, entity: CommentTitleEntity?) {
        if (entity == null) {
            // A null entity throws, so nullable values need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("evaluateCount")
        integerAdapter.toJson(writer, entity.evaluateCount)
        writer.name("starRateAvg")
        integerAdapter.toJson(writer, entity.starRateAvg)
        writer.name("tabContentMap")
        jsonObjectAdapter.toJson(writer, entity.tabContentMap)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 for the prefix, 18 for "CommentTitleEntity" and 1 for ')'.
        val name = StringBuilder(40)
        name.append("GeneratedJsonAdapter(").append("CommentTitleEntity").append(')')
        return name.toString()
    }
}
