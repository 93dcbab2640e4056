/*
 * Converts MyWorkTypeDataObject to and from a JSON object with the keys courseType, name and num.
 * fromJson accepts the keys in any order by matching their index in options, skips unknown keys,
 * and leaves any missing field null. toJson writes all three keys in a fixed order. Both
 * directions share the same String and Int delegate adapters, so the field types stay consistent.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MyWorkTypeDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MyWorkTypeDataObject>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is courseType, 1 is name
     * and 2 is num.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("courseType", "name", "num")

    /**
     * One nullable String adapter serves both courseType and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "courseType")

    /**
     * javaObjectType gives the boxed Integer, so num can be null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "num")

    override fun fromJson(reader: JsonReader): MyWorkTypeDataObject {
        var courseType: String? = null
        var name: String? = null
        var num: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> courseType = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> num = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyWorkTypeDataObject(
            courseType = courseType,
            name = name,
            num = num
        )
    }

    /**
     * A null object is rejected here; callers that need nulls must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MyWorkTypeDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courseType")
        stringAdapter.toJson(writer, value_.courseType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.endObject()
    }

    /**
     * The capacity of 42 is only a size hint for the builder.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MyWorkTypeDataObject").append(')')
    }
}
