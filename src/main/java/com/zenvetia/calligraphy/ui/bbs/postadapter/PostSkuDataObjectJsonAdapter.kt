/*
 * Converts PostSkuDataObject to and from a two-key JSON object with Moshi. It reads taskTypeId and
 * taskTypeName in any order and writes them back in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostSkuDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PostSkuDataObject>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("taskTypeId", "taskTypeName")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "taskTypeId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "taskTypeName")

    /**
     * Needs no mask tracking, because both parameters are always passed explicitly. A missing key
     * therefore yields null rather than any default, and unknown keys are skipped whole.
     */
    override fun fromJson(reader: JsonReader): PostSkuDataObject {
        reader.beginObject()
        var taskTypeId: Int? = null
        var taskTypeName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    taskTypeId = integerAdapter.fromJson(reader)
                1 ->
                    taskTypeName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostSkuDataObject(
            taskTypeId = taskTypeId,
            taskTypeName = taskTypeName
        )
    }

    /**
     * Keys are written in the options order, taskTypeId first, and a null value throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostSkuDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taskTypeId")
        integerAdapter.toJson(writer, value_.taskTypeId)
        writer.name("taskTypeName")
        stringAdapter.toJson(writer, value_.taskTypeName)
        writer.endObject()
    }

    /**
     * The capacity of 39 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 17
     * for the class name and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("PostSkuDataObject")
            .append(')')
            .toString()
}
