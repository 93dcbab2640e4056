/*
 * Converts StudentPaintingDataObject to and from a JSON object that has six keys, and hands each
 * value to a nullable Moshi adapter for its type. When reading, selectName matches each key
 * against the fixed options table. The returned index chooses the local variable to fill, and keys
 * not in the table are skipped. When writing, the adapter always emits all six keys in the same
 * order, and it passes null field values on to the delegate adapters.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StudentPaintingDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudentPaintingDataObject>() {
    /**
     * The position of each name here is the index that the when in fromJson matches on. Adding or
     * reordering a key means changing both places in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("studentWorksUrl", "id", "isVipSign", "articleId", "frameId", "sceneId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "studentWorksUrl")
    /**
     * javaObjectType gives the boxed Integer class, so this adapter can return null. The same
     * instance serves id, articleId, frameId and sceneId.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isVipSign")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StudentPaintingDataObject").append(')')
    }

    /**
     * A key missing from the JSON leaves its field null. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): StudentPaintingDataObject {
        var studentWorksUrl: String? = null
        var id: Int? = null
        var isVipSign: Boolean? = null
        var articleId: Int? = null
        var frameId: Int? = null
        var sceneId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> studentWorksUrl = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> isVipSign = booleanAdapter.fromJson(reader)
                3 -> articleId = integerAdapter.fromJson(reader)
                4 -> frameId = integerAdapter.fromJson(reader)
                5 -> sceneId = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader in position for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StudentPaintingDataObject(
            studentWorksUrl = studentWorksUrl,
            id = id,
            isVipSign = isVipSign,
            articleId = articleId,
            frameId = frameId,
            sceneId = sceneId
        )
    }

    /**
     * Writes each key even when its value is null, so the output shape does not depend on which
     * fields are set.
     */
    override fun toJson(writer: JsonWriter, value: StudentPaintingDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("studentWorksUrl")
        stringAdapter.toJson(writer, value.studentWorksUrl)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("isVipSign")
        booleanAdapter.toJson(writer, value.isVipSign)
        writer.name("articleId")
        integerAdapter.toJson(writer, value.articleId)
        writer.name("frameId")
        integerAdapter.toJson(writer, value.frameId)
        writer.name("sceneId")
        integerAdapter.toJson(writer, value.sceneId)
        writer.endObject()
    }
}
