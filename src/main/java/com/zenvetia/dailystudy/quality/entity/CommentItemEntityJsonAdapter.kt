/*
 * Converts CommentItemEntity to and from a JSON object with seven keys, reading each key into a
 * nullable local and building the entity only after the object closes. The options table, the when
 * branches and the toJson writes share one key order, and the index that selectName returns is
 * what ties a key to its field. Field adapters are looked up once from the Moshi instance passed
 * in and then reused on every call.
 */
package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommentItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CommentItemEntity>() {
    /**
     * The position of a key in this list is its branch number in fromJson, so reordering keys
     * without the branches would swap fields; moving "headImg" first, for example, would send its
     * value into createTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime", "evaluateContent", "headImg", "nickName", "starRate", "tabContent", "userId")
    /**
     * A boxed Long is used so that a JSON null reads as null.
     */
    private val createTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createTime")
    /**
     * This String adapter serves evaluateContent, headImg, nickName and tabContent, and
     * integerAdapter below serves both starRate and userId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "evaluateContent")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "starRate")
    override fun fromJson(reader: JsonReader): CommentItemEntity {
        reader.beginObject()
        var createTime: Long? = null
        var evaluateContent: String? = null
        var headImg: String? = null
        var nickName: String? = null
        var starRate: Int? = null
        var tabContent: String? = null
        var userId: Int? = null
        // A key absent from the JSON leaves its local null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> createTime = createTimeAdapter.fromJson(reader)
                1 -> evaluateContent = stringAdapter.fromJson(reader)
                2 -> headImg = stringAdapter.fromJson(reader)
                3 -> nickName = stringAdapter.fromJson(reader)
                4 -> starRate = integerAdapter.fromJson(reader)
                5 -> tabContent = stringAdapter.fromJson(reader)
                6 -> userId = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CommentItemEntity(createTime, evaluateContent, headImg, nickName, starRate, tabContent, userId)
    }

    override fun toJson(writer: JsonWriter, entity: CommentItemEntity?) {
        if (entity == null) {
            // A null entity is rejected here, so a caller with a nullable value must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, and a null field is handed to its adapter as null.
        writer.beginObject()
        writer.name("createTime")
        createTimeAdapter.toJson(writer, entity.createTime)
        writer.name("evaluateContent")
        stringAdapter.toJson(writer, entity.evaluateContent)
        writer.name("headImg")
        stringAdapter.toJson(writer, entity.headImg)
        writer.name("nickName")
        stringAdapter.toJson(writer, entity.nickName)
        writer.name("starRate")
        integerAdapter.toJson(writer, entity.starRate)
        writer.name("tabContent")
        stringAdapter.toJson(writer, entity.tabContent)
        writer.name("userId")
        integerAdapter.toJson(writer, entity.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 17 for "CommentItemEntity" and 1 for ')'.
        val name = StringBuilder(39)
        name.append("GeneratedJsonAdapter(").append("CommentItemEntity").append(')')
        return name.toString()
    }
}
