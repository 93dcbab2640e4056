/*
 * Reads and writes FoodMaterialBean as a JSON object with name, weight and type, all handled as
 * nullable strings by a single adapter. Unknown keys are skipped, and any key that is absent
 * simply stays null, so no presence mask or defaults constructor is involved.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FoodMaterialBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FoodMaterialBean>() {

    /**
     * Indices 0, 1 and 2 map to the branches in fromJson, so the order here must stay in step with
     * them.
     */
    private val options = JsonReader.Options.of("name", "weight", "type")
    /**
     * Despite its name, this adapter is also used for weight and type, so a numeric JSON weight
     * must be accepted by the String adapter for parsing to succeed.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): FoodMaterialBean {
        reader.beginObject()
        var name: String? = null
        var weight: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nameAdapter.fromJson(reader)
                1 -> weight = nameAdapter.fromJson(reader)
                2 -> type = nameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every property may be null here, including when the object was empty.
        return FoodMaterialBean(name, weight, type)
    }

    override fun toJson(writer: JsonWriter, value: FoodMaterialBean?) {
        // Rejects a null bean, so nullable values need nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("weight")
        nameAdapter.toJson(writer, value.weight)
        writer.name("type")
        nameAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("FoodMaterialBean").append(')')
        }
    }
}
