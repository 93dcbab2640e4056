/*
 * Converts CourseRecommendEntity to and from a JSON object of seven keys. Each key is matched by
 * its index in options and read into a nullable local, and the entity is built once the object
 * ends. Writing emits the keys in that same order. Three shared adapters cover the field types:
 * Int for adId, Double for payPrice and String for the other five.
 */
package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CourseRecommendEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CourseRecommendEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "courseId", "coverPic", "itemName", "payPrice", "skuName", "type")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "courseId")
    /**
     * A boxed Double is used so that a JSON null price stays null, and a missing payPrice also
     * leaves it null in the built entity.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "payPrice")
    override fun fromJson(reader: JsonReader): CourseRecommendEntity {
        reader.beginObject()
        var adId: Int? = null
        var courseId: String? = null
        var coverPic: String? = null
        var itemName: String? = null
        var payPrice: Double? = null
        var skuName: String? = null
        // type is held as a String and read through stringAdapter, the same way as courseId.
        var type: String? = null
        while (reader.hasNext()) {
            // Branches 0 to 6 follow the options list, so adding a key means adding it there and a
            // matching branch here, while -1 skips unknown keys.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adId = integerAdapter.fromJson(reader)
                1 -> courseId = stringAdapter.fromJson(reader)
                2 -> coverPic = stringAdapter.fromJson(reader)
                3 -> itemName = stringAdapter.fromJson(reader)
                4 -> payPrice = doubleAdapter.fromJson(reader)
                5 -> skuName = stringAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the CourseRecommendEntity
        // constructor parameter by parameter.
        return CourseRecommendEntity(adId, courseId, coverPic, itemName, payPrice, skuName, type)
    }

    override fun toJson(writer: JsonWriter, entity: CourseRecommendEntity?) {
        if (entity == null) {
            // A null entity throws, so nullable values need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        integerAdapter.toJson(writer, entity.adId)
        writer.name("courseId")
        stringAdapter.toJson(writer, entity.courseId)
        writer.name("coverPic")
        stringAdapter.toJson(writer, entity.coverPic)
        writer.name("itemName")
        stringAdapter.toJson(writer, entity.itemName)
        writer.name("payPrice")
        doubleAdapter.toJson(writer, entity.payPrice)
        writer.name("skuName")
        stringAdapter.toJson(writer, entity.skuName)
        writer.name("type")
        stringAdapter.toJson(writer, entity.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is 21 for the prefix, 21 for "CourseRecommendEntity" and 1 for ')'.
        val name = StringBuilder(43)
        name.append("GeneratedJsonAdapter(").append("CourseRecommendEntity").append(')')
        return name.toString()
    }
}
